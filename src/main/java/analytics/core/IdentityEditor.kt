/*
 * Stages edits to an Identity; the IdentityStore sees nothing until apply() assigns a new Identity
 * built from the current fields.
 */
package analytics.core

class IdentityEditor(identity: Identity, private val store: IdentityStore) {

    var userId: String? = identity.userId
    var deviceId: String? = identity.deviceId
    var userProperties: Map<String, Any?> = identity.userProperties

    fun apply() {
        val identity: Identity = Identity(userId, deviceId, userProperties)
        store.identity = identity
    }

    /**
     * Applies each operation to a copy of the properties; {a=1,b=2} with $set {c=3} and $unset {a}
     * gives {b=2,c=3}. Unknown keys are skipped, but every value, even under an unknown key, must
     * be a Map or the cast throws.
     */
    fun applyOperations(hashMap: HashMap<String, Any>): IdentityEditor {
        val updateValues = userProperties.toMutableMap()
            for (key in hashMap.keys) {
                val value = hashMap[key] as Map<String, Any>
                when (key){
                    "\$set" -> {
                        updateValues.putAll(value)
                    }
                    "\$unset" -> {
                        value.keys.forEach {
                            updateValues.remove(it)
                        }
                    }
                    "\$clearAll" -> {
                        updateValues.clear()
                    }
                    else -> {}
                }
            }

        userProperties = updateValues

        return  this
    }
}
