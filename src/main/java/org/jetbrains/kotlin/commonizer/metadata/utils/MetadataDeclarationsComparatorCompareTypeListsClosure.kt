/*
 * Labels a KmType by its list position and never reads the type itself; for example, index 2 gives
 * "2".
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.metadata.KmType

internal object MetadataDeclarationsComparatorCompareTypeListsClosure : Lambda<String>(2), Function2<Int, KmType, String> {
    override fun invoke(index: Int, type: KmType) = index.toString()
}
