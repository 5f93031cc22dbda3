/*
 * Turns a MetadataDeclarationsComparator instance into a three-argument function object that runs
 * its compareValueParameters method on a Context and two KmValueParameter values. The constructor
 * fixes the arity at 3 and binds the receiver. The name, signature and owner members describe that
 * target method to Kotlin reflection.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.metadata.KmValueParameter

internal class MetadataDeclarationsComparatorComparePropertiesClosure3(receiver: Any) : FunctionReference(3, receiver), Function3<MetadataDeclarationsComparator.Context, KmValueParameter, KmValueParameter, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a
     * MetadataDeclarationsComparator fails here with ClassCastException, not at construction.
     */
    override fun invoke(p1: MetadataDeclarationsComparator.Context, p2: KmValueParameter, p3: KmValueParameter) =
        (receiver as MetadataDeclarationsComparator).compareValueParameters(p1, p2, p3)

    override fun getSignature(): String =
        "compareValueParameters(Lorg/jetbrains/kotlin/commonizer/metadata/utils/MetadataDeclarationsComparator\$Context;Lkotlinx/metadata/KmValueParameter;Lkotlinx/metadata/KmValueParameter;)V"

    override val name: String get() = "compareValueParameters"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MetadataDeclarationsComparator::class.java)
}
