/*
 * Maps an index and a KmTypeAlias to the alias's name and ignores the index; a single shared
 * object serves every call.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.metadata.KmTypeAlias

internal object MetadataDeclarationsComparatorCompareTypeAliasListsClosure : Lambda<String>(2), Function2<Int, KmTypeAlias, String> {
    override fun invoke(index: Int, typeAlias: KmTypeAlias) = typeAlias.name
}
