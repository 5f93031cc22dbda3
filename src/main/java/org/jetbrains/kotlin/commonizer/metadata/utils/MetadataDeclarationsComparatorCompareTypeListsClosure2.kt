/*
 * Exposes compareTypes of one bound MetadataDeclarationsComparator as a three-argument function
 * over a Context and two KmType values.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.metadata.KmType

internal class MetadataDeclarationsComparatorCompareTypeListsClosure2(receiver: Any) : FunctionReference(3, receiver), Function3<MetadataDeclarationsComparator.Context, KmType, KmType, Any?> {
    /**
     * Forwards all three arguments unchanged and returns whatever compareTypes returns.
     */
    override fun invoke(p1: MetadataDeclarationsComparator.Context, p2: KmType, p3: KmType) =
        (receiver as MetadataDeclarationsComparator).compareTypes(p1, p2, p3)

    /**
     * The descriptor, name and owner describe compareTypes to Kotlin reflection and must agree
     * with the call made in invoke.
     */
    override fun getSignature() = "compareTypes(Lorg/jetbrains/kotlin/commonizer/metadata/utils/MetadataDeclarationsComparator\$Context;Lkotlinx/metadata/KmType;Lkotlinx/metadata/KmType;)V"

    override val name get() = "compareTypes"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MetadataDeclarationsComparator::class.java)
}
