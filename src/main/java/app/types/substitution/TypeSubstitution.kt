package app.types.substitution

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import app.types.substitution.a0_2
import app.types.substitution.a1_2
import app.types.substitution.u0
import app.types.substitution.v0_2
import app.types.substitution.x0_2
import app.types.substitution.x_2

abstract class TypeSubstitution : a1_2() {
    /**
     * Lookup is keyed by the type's constructor alone, so arguments never affect the result.
     */
    final override fun d(type: a0_2): x0_2? = getSubstitution(type.T0())
    abstract fun getSubstitution(key: u0): x0_2?

    companion object {
        fun buildFromType(type: a0_2): a1_2 = buildSubstitution(type.T0(), type.S0())
        fun buildSubstitution(typeConstructor: u0, arguments: List<x0_2>) : a1_2 {
            val parameters = typeConstructor.e()

            // Picks the map-backed v0_2 when m0 on the parameters yields U() true; otherwise
            // parameters and arguments are paired positionally in x_2.
            return if (ec.v_2.m0(parameters)?.U() == true) {
                // zip drops extras, so a length mismatch silently truncates.
                v0_2(typeConstructor.e().map(TypeParameterDescriptor::l).zip(arguments).toMap(), false)
            } else x_2(parameters.toTypedArray<TypeParameterDescriptor>(), arguments.toTypedArray<x0_2>(), false)
        }
    }
}
