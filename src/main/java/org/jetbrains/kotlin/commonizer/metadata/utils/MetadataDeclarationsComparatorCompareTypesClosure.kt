/*
 * Labels a KmTypeProjection by its index and never reads the projection; for example, index 1
 * gives "1".
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.metadata.KmTypeProjection

internal object MetadataDeclarationsComparatorCompareTypesClosure : Lambda<String>(2), Function2<Int, KmTypeProjection, String> {
    override fun invoke(index: Int, projection: KmTypeProjection) = index.toString()
}
