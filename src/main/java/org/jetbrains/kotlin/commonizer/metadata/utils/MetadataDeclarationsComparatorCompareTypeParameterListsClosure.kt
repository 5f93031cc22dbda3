/*
 * Labels a KmTypeParameter by its position alone and never reads the parameter itself, so index 0
 * yields "0".
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.metadata.KmTypeParameter

internal object MetadataDeclarationsComparatorCompareTypeParameterListsClosure : Lambda<String>(2), Function2<Int, KmTypeParameter, String> {
    override fun invoke(index: Int, parameter: KmTypeParameter) = index.toString()
}
