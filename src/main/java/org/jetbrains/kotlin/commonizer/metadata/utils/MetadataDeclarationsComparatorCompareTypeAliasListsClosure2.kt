/*
 * Exposes compareTypeAliases of one bound MetadataDeclarationsComparator as a three-argument
 * function over a Context and two KmTypeAlias values.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.metadata.KmTypeAlias

internal class MetadataDeclarationsComparatorCompareTypeAliasListsClosure2(receiver: Any) : FunctionReference(3, receiver), Function3<MetadataDeclarationsComparator.Context, KmTypeAlias, KmTypeAlias, Any?> {
    /**
     * The receiver is cast on each call, so a receiver that is not a
     * MetadataDeclarationsComparator fails here with ClassCastException.
     */
    override fun invoke(p1: MetadataDeclarationsComparator.Context, p2: KmTypeAlias, p3: KmTypeAlias) =
        (receiver as MetadataDeclarationsComparator).compareTypeAliases(p1, p2, p3)

    /**
     * The descriptor, name and owner describe compareTypeAliases to Kotlin reflection. They must
     * stay consistent with the method that invoke calls.
     */
    override fun getSignature() = "compareTypeAliases(Lorg/jetbrains/kotlin/commonizer/metadata/utils/MetadataDeclarationsComparator\$Context;Lkotlinx/metadata/KmTypeAlias;Lkotlinx/metadata/KmTypeAlias;)V"

    override val name get() = "compareTypeAliases"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MetadataDeclarationsComparator::class.java)
}
