/*
 * Recognises equals, hashCode and toString by name and parameter shape, and flags such methods
 * when declared on interfaces.
 */
package objectmethods

internal fun hasObjectTypedParam(method: JavaMethod): Boolean {
    // Zero or several parameters, or a non-classifier type, give false; only a single parameter
    // typed as java.lang.Object passes.
    val parameterType = method.valueParameters.singleOrNull()?.type as? JavaClassifierType ?: return false
    val classifier = parameterType.classifier
    return classifier is JavaClass && classifier.fqName?.b() == "java.lang.Object"
}

internal fun isObjectMethodSignature(method: JavaMethod): Boolean {
    return when (method.name.d()) {
        "equals" -> hasObjectTypedParam(method)
        "hashCode", "toString" -> method.valueParameters.isEmpty()
        else -> false
    }
}

// True for equals/hashCode/toString declared on an interface.
internal fun JavaMember.isOverridingObjectMethod(): Boolean {
    return containingClass.isInterface && this is JavaMethod && isObjectMethodSignature(this)
}
