package app.types.substitution

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class ParameterSubstitution(private val keys: ArrayList<TypeConstructor>) : TypeSubstitution() {

    /**
     * Only keys in the list are replaced, each by a star projection of its type parameter.
     */
    override fun getSubstitution(key: TypeConstructor): TypeProjection? =
        when (keys.contains(key)) {
            true -> TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
            false -> null
        }
}
