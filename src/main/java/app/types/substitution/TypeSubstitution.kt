/*
 * Adapts the reflection library's type substitution so subclasses pick replacements by type
 * constructor alone, and builds substitutions that map a type's own parameters to its arguments.
 * get is final and passes only the type's constructor to getSubstitution, so every type sharing a
 * constructor gets the same projection whatever its arguments.
 */
package app.types.substitution

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

abstract class TypeSubstitution : kotlin.reflect.jvm.internal.impl.types.TypeSubstitution() {
    final override fun get(type: KotlinType): TypeProjection? = getSubstitution(type.constructor)
    abstract fun getSubstitution(key: TypeConstructor): TypeProjection?

    companion object {
        fun buildFromType(type: KotlinType): kotlin.reflect.jvm.internal.impl.types.TypeSubstitution = buildSubstitution(type.constructor, type.arguments)
        fun buildSubstitution(typeConstructor: TypeConstructor, arguments: List<TypeProjection>) : kotlin.reflect.jvm.internal.impl.types.TypeSubstitution {
            val parameters = typeConstructor.parameters

            // Picks the map-backed substitution when the last parameter is captured from an outer
            // declaration; otherwise parameters and arguments are paired positionally.
            return if (parameters.lastOrNull()?.isCapturedFromOuterDeclaration == true) {
                // Parameters are zipped with arguments by position, so surplus entries on the
                // longer side are dropped.
                TypeConstructorSubstitution.createByConstructorsMap(typeConstructor.parameters.map(TypeParameterDescriptor::getTypeConstructor).zip(arguments).toMap())
            } else IndexedParametersSubstitution(parameters.toTypedArray<TypeParameterDescriptor>(), arguments.toTypedArray<TypeProjection>(), false)
        }
    }
}
