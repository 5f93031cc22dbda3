/*
 * Wraps compareProperties of one bound MetadataDeclarationsComparator as a function of a Context
 * and two KmProperty values. The arity of 3 given to FunctionReference matches the three
 * parameters of invoke.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.metadata.KmProperty

internal class MetadataDeclarationsComparatorComparePropertyListsClosure2(receiver: Any) : FunctionReference(3, receiver), Function3<MetadataDeclarationsComparator.Context, KmProperty, KmProperty, Any?> {
    /**
     * Passes all three arguments through unchanged and returns whatever compareProperties returns.
     */
    override fun invoke(p1: MetadataDeclarationsComparator.Context, p2: KmProperty, p3: KmProperty) =
        (receiver as MetadataDeclarationsComparator).compareProperties(p1, p2, p3)

    /**
     * This JVM descriptor takes a Context and two KmProperty values and returns void. Together
     * with name and owner, it identifies the referenced method.
     */
    override fun getSignature() = "compareProperties(Lorg/jetbrains/kotlin/commonizer/metadata/utils/MetadataDeclarationsComparator\$Context;Lkotlinx/metadata/KmProperty;Lkotlinx/metadata/KmProperty;)V"

    override val name get() = "compareProperties"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(MetadataDeclarationsComparator::class.java)
}
