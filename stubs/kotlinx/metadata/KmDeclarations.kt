// Stand-in for the kotlinx.metadata library, which is not fetched here: plain mutable holders with
// only the members that MetadataDeclarationsComparator, its tests and the example use.
package kotlinx.metadata

enum class KmVariance { INVARIANT, IN, OUT }

sealed class KmClassifier {
    data class Class(var name: String) : KmClassifier()
    data class TypeParameter(var id: Int) : KmClassifier()
    data class TypeAlias(var name: String) : KmClassifier()
}

class KmType {
    lateinit var classifier: KmClassifier
    val arguments: MutableList<KmTypeProjection> = ArrayList()
    var abbreviatedType: KmType? = null
    var isNullable: Boolean = false
}

/** Both [variance] and [type] are null for a star projection. */
class KmTypeProjection(var variance: KmVariance?, var type: KmType?)

class KmTypeParameter(var name: String, var id: Int, var variance: KmVariance) {
    val upperBounds: MutableList<KmType> = ArrayList()
}

class KmValueParameter(var name: String) {
    lateinit var type: KmType
}

class KmProperty(var name: String) {
    val typeParameters: MutableList<KmTypeParameter> = ArrayList()
    var receiverParameterType: KmType? = null
    lateinit var returnType: KmType
    var setterParameter: KmValueParameter? = null
}

class KmTypeAlias(var name: String) {
    val typeParameters: MutableList<KmTypeParameter> = ArrayList()
    lateinit var underlyingType: KmType
    lateinit var expandedType: KmType
}
