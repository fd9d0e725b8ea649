package kotlin.jvm.internal

import reflect.Reflectable

interface ClassBasedDeclarationContainer : Reflectable {
    /**
     * The Java class that backs this declaration container.
     */
    val jClass: Class<*>
}
