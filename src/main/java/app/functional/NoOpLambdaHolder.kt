/*
 * Exposes the NoOpLambda singleton through a companion object field.
 */
package app.functional

class NoOpLambdaHolder {
    companion object {
        val noOpLambda: NoOpLambda = NoOpLambda
    }
}
