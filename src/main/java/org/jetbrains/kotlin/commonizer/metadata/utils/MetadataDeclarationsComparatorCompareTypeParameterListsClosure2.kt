/*
 * Wraps compareTypeParameters of one bound MetadataDeclarationsComparator as a function of a
 * Context and two KmTypeParameter values. The arity of 3 given to FunctionReference matches the
 * parameters of invoke.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.metadata.KmTypeParameter

internal class MetadataDeclarationsComparatorCompareTypeParameterListsClosure2(receiver: Any) : FunctionReference(3, receiver), Function3<MetadataDeclarationsComparator.Context, KmTypeParameter, KmTypeParameter, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a
     * MetadataDeclarationsComparator fails here with ClassCastException.
     */
    override fun invoke(p1: MetadataDeclarationsComparator.Context, p2: KmTypeParameter, p3: KmTypeParameter) =
        (receiver as MetadataDeclarationsComparator).compareTypeParameters(p1, p2, p3)

    /**
     * This descriptor, with name and owner, identifies compareTypeParameters to reflection.
     */
    override fun getSignature() = "compareTypeParameters(Lorg/jetbrains/kotlin/commonizer/metadata/utils/MetadataDeclarationsComparator\$Context;Lkotlinx/metadata/KmTypeParameter;Lkotlinx/metadata/KmTypeParameter;)V"

    override val name get() = "compareTypeParameters"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MetadataDeclarationsComparator::class.java)
}
