/*
 * Groups approach items under a title; each item carries an id, title, color and checked state,
 * and keeps the generated equals over those four properties.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.viewModel

data class Approaches(
    val title : String,
    val items : List<ApproachItem>
){

    data class ApproachItem(
        val title : String,
        val id : Int,
        val color: Int,
        val checked : Boolean
    ) {

        // Hashes and prints the properties in the order id, title, color, checked
        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + color.hashCode()
            // Checked adds 1 or 0, so toggling it shifts the hash by exactly one.
            result = 31 * result + if (checked) 1 else 0
            return result
        }

        override fun toString() =
            "Item(id=$id, title=$title, color=$color, checked=$checked)"

    }

}
