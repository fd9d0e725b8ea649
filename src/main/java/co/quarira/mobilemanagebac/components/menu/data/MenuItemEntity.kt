/*
 * Holds one menu row and its sub-items, and carries it between Android components as a Parcelable.
 * fromMenuEntities builds rows from domain MenuEntity objects, wiring each row's click to a caller
 * callback and tagging it with the union name. writeToParcel and CREATOR must write and read
 * fields in exactly the same order. buildSubMenuList turns sub-items into adapter rows on first
 * use and caches them, while expandedState holds UI state; neither is parceled or used by equals,
 * hashCode or toString.
 */
package co.quarira.mobilemanagebac.components.menu.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.components.menu.domain.entity.MenuEntity
import co.quarira.mobilemanagebac.ui.adapter.SubItemAdapter
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import java.io.Serializable
import menu.NoOpAction
import menu.SubMenuItemEntity

data class MenuItemEntity(
    val id: String?,
    val name: String?,
    val icon: String?,
    val url: String?,
    val onclick: () -> Unit = NoOpAction,
    val menuItems: List<SubMenuItemEntity> = emptyList(),
    val args: List<Pair<String, String?>>? = null,
    val subtitle: String? = null,
    val badgeCount: Int? = null,
) : Parcelable {

    /**
     * Filled lazily by buildSubMenuList; null means not built yet, and an empty list means built
     * with no sub-items.
     */
    private var subMenuList: List<SubItemAdapter.SubItemView>? = null

    var expandedState = false

    companion object {

        fun fromMenuEntities(
            unionName: String?,
            menuEntities: List<MenuEntity>?,
            onItemClick: ((MenuEntity) -> Unit) = {}
        ) = ArrayList<MenuItemEntity>().apply {
            // A null menuEntities yields an empty list; each row gets args holding only
            // KEY_UNION_NAME paired with unionName, and its subtitle stays null.
            menuEntities?.forEach { menuEntity ->
                add(
                    MenuItemEntity(
                        id = menuEntity.id,
                        name = menuEntity.name,
                        icon = menuEntity.icon,
                        url = menuEntity.url,
                        onclick = {
                            onItemClick.invoke(menuEntity)
                        },
                        menuItems = menuEntity.menuItems,
                        args = listOf(
                            "KEY_UNION_NAME" to unionName
                        ),
                        badgeCount = menuEntity.badgeCount
                    )
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuItemEntity> {
            // Reads in the order writeToParcel writes: four strings, the serialized click action,
            // a count followed by that many SubMenuItemEntity records, an args flag, subtitle, and
            // a badge flag.
            override fun createFromParcel(parcel: Parcel) = MenuItemEntity(
                id = parcel.readString(),
                name = parcel.readString(),
                icon = parcel.readString(),
                url = parcel.readString(),
                onclick = parcel.readSerializable() as () -> Unit,
                menuItems = mutableListOf<SubMenuItemEntity>().apply {
                    parcel.readInt().let { size ->
                        repeat(size) {
                            add(SubMenuItemEntity.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                args = if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<Pair<String, String?>>().apply {
                        parcel.readInt().let { size ->
                            repeat(size) {
                                add(parcel.readSerializable() as Pair<String, String?>)
                            }
                        }
                    }
                },
                subtitle = parcel.readString(),
                badgeCount = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int): Array<MenuItemEntity?> = arrayOfNulls(size)
        }
    }

    // Builds the sub-menu rows once, ending with a "see all" row for this item
    fun buildSubMenuList(context: Context) = subMenuList ?: run {
        // The result is cached for the life of the instance, so the context passed on the first
        // call decides the see-all text for all later calls; an empty menuItems caches an empty
        // list and adds no see-all row.
        if (menuItems.isEmpty()) {
            subMenuList = emptyList()
            subMenuList
        } else {
            // Example: two sub-items give three rows, the two mapped ones followed by the see-all
            // row, which points at this item's own url with no color and no args.
            val subMenuList = ArrayList<SubItemAdapter.SubItemView>()
            val subMenus = menuItems.map {
                SubItemAdapter.SubItemView(
                    title = it.name,
                    color = it.color.parseColor(),
                    url = it.url,
                    args = it.args
                )
            }
            subMenuList.addAll(subMenus)

            // The title is the localized see_all string, a space, then this item's name.
            val subMenuName = "${context.getString(R.string.see_all)} $name"
            subMenuList.add(
                SubItemAdapter.SubItemView(
                    title = subMenuName,
                    color = null,
                    url = url,
                    args = null
                )
            )

            // Stores the local list in the property it shadows, so the next call returns it
            // without rebuilding.
            this.subMenuList = subMenuList

            subMenuList
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(icon)
        out.writeString(url)
        // writeSerializable needs a Serializable, so the cast throws ClassCastException at runtime
        // when the click lambda does not implement it.
        out.writeSerializable(onclick as Serializable)
        out.writeInt(menuItems.size)
        menuItems.forEach { menuItem ->
            menuItem.writeToParcel(out, flags)
        }
        if (args == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(args.size)
            args.forEach { arg ->
                out.writeSerializable(arg)
            }

        }
        out.writeString(subtitle)
        // Example: badgeCount 3 writes 1 then 3; null writes only 0, which createFromParcel reads
        // back as null.
        if (badgeCount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(badgeCount)
        }

    }

    /**
     * Compares the nine constructor properties only; subMenuList and expandedState are ignored,
     * matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MenuItemEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (url != other.url) return false
        if (onclick != other.onclick) return false
        if (menuItems != other.menuItems) return false
        if (args != other.args) return false
        if (subtitle != other.subtitle) return false
        if (badgeCount != other.badgeCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (onclick?.hashCode() ?: 0)
        result = 31 * result + menuItems.hashCode()
        result = 31 * result + (args?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (badgeCount?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "MenuItemEntity(id=$id, name=$name, icon=$icon, url=$url, onclick=$onclick, menuItems=$menuItems, args=$args, subtitle=$subtitle, badgeCount=$badgeCount)"
    }


}
