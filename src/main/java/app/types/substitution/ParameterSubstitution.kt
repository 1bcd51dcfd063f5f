package app.types.substitution

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import app.types.substitution.e1_2
import app.types.substitution.u0
import app.types.substitution.x0_2

class ParameterSubstitution(private val keys: ArrayList<u0>) : TypeSubstitution() {

    /**
     * Only keys in the list are replaced, each by what e1_2.m builds from its type parameter.
     */
    override fun getSubstitution(key: u0): x0_2? =
        when (keys.contains(key)) {
            true -> e1_2.m(key.c() as TypeParameterDescriptor)
            false -> null
        }
}
