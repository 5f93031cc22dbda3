/*
 * Maps an index and a KmProperty to the property's name and ignores the index, so all calls share
 * one stateless instance.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.metadata.KmProperty

internal object MetadataDeclarationsComparatorComparePropertyListsClosure : Lambda<String>(2), Function2<Int, KmProperty, String> {
    override fun invoke(index: Int, property: KmProperty) = property.name
}
