/*
 * Builds two small sets of properties and type aliases, runs them through one
 * MetadataDeclarationsComparator under a root path of "sample", and prints each collected mismatch
 * as its slash-joined path, its kind and the two sides' values. Both compare calls add to the same
 * mismatches list, so property differences are printed before type alias ones.
 */
import kotlinx.metadata.KmClassifier
import kotlinx.metadata.KmProperty
import kotlinx.metadata.KmType
import kotlinx.metadata.KmTypeAlias
import org.jetbrains.kotlin.commonizer.metadata.utils.MetadataDeclarationsComparator

private fun type(name: String, nullable: Boolean = false) = KmType().apply {
    classifier = KmClassifier.Class(name)
    isNullable = nullable
}

private fun property(name: String, returnType: KmType) = KmProperty(name).apply { this.returnType = returnType }

/**
 * The same KmType object serves as both underlying and expanded type, so the two aliases below
 * differ in both fields.
 */
private fun typeAlias(name: String, expandedType: KmType) = KmTypeAlias(name).apply {
    underlyingType = expandedType
    this.expandedType = expandedType
}

fun main() {
    val comparator = MetadataDeclarationsComparator()
    val root = MetadataDeclarationsComparator.Context(listOf("sample"))
    comparator.comparePropertyLists(
        root,
        listOf(property("size", type("kotlin/Int")), property("label", type("kotlin/String")), property("legacy", type("kotlin/Any"))),
        listOf(property("size", type("kotlin/Long")), property("label", type("kotlin/String", nullable = true)))
    )
    comparator.compareTypeAliasLists(root, listOf(typeAlias("Id", type("kotlin/Int"))), listOf(typeAlias("Id", type("kotlin/Long"))))
    // Destructuring works because Mismatch is a data class, whose components follow its
    // constructor order.
    for ((kind, path, valueA, valueB) in comparator.mismatches) {
        val difference = when {
            valueA == null -> "only in B"
            valueB == null -> "only in A"
            else -> "$valueA in A, $valueB in B"
        }
        println("${path.joinToString("/")}: $kind $difference")
    }
}
