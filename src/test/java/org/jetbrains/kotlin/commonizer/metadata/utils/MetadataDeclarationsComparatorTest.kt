/*
 * Runs MetadataDeclarationsComparator on small hand-built metadata and asserts the exact list of
 * mismatches, so both the content and the order of reports are checked. compare runs the given
 * calls on a fresh comparator from an empty root path, so expected paths start at the first label.
 * KmType and KmValueParameter have no equals override, so expectations that carry them reuse the
 * very same instance, while KmClassifier.Class values can be rebuilt freely.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlinx.metadata.KmClassifier
import kotlinx.metadata.KmProperty
import kotlinx.metadata.KmType
import kotlinx.metadata.KmTypeAlias
import kotlinx.metadata.KmTypeParameter
import kotlinx.metadata.KmTypeProjection
import kotlinx.metadata.KmValueParameter
import kotlinx.metadata.KmVariance
import org.jetbrains.kotlin.commonizer.metadata.utils.MetadataDeclarationsComparator.Context
import org.jetbrains.kotlin.commonizer.metadata.utils.MetadataDeclarationsComparator.Mismatch
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MetadataDeclarationsComparatorTest {
    private fun type(name: String, nullable: Boolean = false, vararg arguments: KmTypeProjection) = KmType().apply {
        classifier = KmClassifier.Class(name)
        isNullable = nullable
        this.arguments += arguments
    }

    private fun property(name: String, returnType: KmType = type("kotlin/Int"), receiver: KmType? = null) = KmProperty(name).apply {
        this.returnType = returnType
        receiverParameterType = receiver
    }

    private fun setter(name: String) = KmValueParameter(name).apply { type = type("kotlin/Int") }

    private fun typeParameter(variance: KmVariance, bound: KmType) =
        KmTypeParameter("T", 0, variance).apply { upperBounds += bound }

    private fun typeAlias(underlying: KmType, expanded: KmType) = KmTypeAlias("Alias").apply {
        underlyingType = underlying
        expandedType = expanded
    }

    /**
     * Runs block with the fresh comparator as receiver, so the public compare methods can be
     * called directly.
     */
    private fun compare(block: MetadataDeclarationsComparator.(Context) -> Unit) =
        MetadataDeclarationsComparator().apply { block(Context()) }.mismatches

    @Test
    fun `property lists are paired by name and compared member by member`() {
        // x comes first in A and second in B, yet its mismatches come first because labels are
        // visited in A's order; its setters differ only by name, which is reported at
        // x/setterParameter.
        val a = listOf(property("x").apply { setterParameter = setter("value") }, property("y"))
        val b = listOf(property("y"), property("x", type("kotlin/Long")).apply { setterParameter = setter("v") })
        assertEquals(
            listOf(
                Mismatch("classifier", listOf("x", "returnType"), KmClassifier.Class("kotlin/Int"), KmClassifier.Class("kotlin/Long")),
                Mismatch("name", listOf("x", "setterParameter"), "value", "v")
            ),
            compare { comparePropertyLists(it, a, b) }
        )
    }

    @Test
    fun `type alias lists compare underlying and expanded types`() {
        val a = listOf(typeAlias(type("A"), type("kotlin/Int")))
        val b = listOf(typeAlias(type("B"), type("kotlin/Int", nullable = true)))
        // Underlying types differ by classifier and expanded types by nullability, each reported
        // under the alias's label plus the field's step.
        assertEquals(
            listOf(
                Mismatch("classifier", listOf("Alias", "underlyingType"), KmClassifier.Class("A"), KmClassifier.Class("B")),
                Mismatch("isNullable", listOf("Alias", "expandedType"), false, true)
            ),
            compare { compareTypeAliasLists(it, a, b) }
        )
    }

    @Test
    fun `types compare arguments by position for variance and type`() {
        val a = type("kotlin/collections/List", false, KmTypeProjection(KmVariance.INVARIANT, type("kotlin/Int")))
        val b = type("kotlin/collections/List", false, KmTypeProjection(KmVariance.OUT, type("kotlin/String")))
        // The single argument is expected under label "0", with variance at arguments/0 and the
        // projected type's classifier one step deeper.
        assertEquals(
            listOf(
                Mismatch("variance", listOf("arguments", "0"), KmVariance.INVARIANT, KmVariance.OUT),
                Mismatch("classifier", listOf("arguments", "0", "type"), KmClassifier.Class("kotlin/Int"), KmClassifier.Class("kotlin/String"))
            ),
            compare { compareTypes(it, a, b) }
        )
    }

    @Test
    fun `type and type parameter lists are paired by position`() {
        val bound = type("kotlin/Any")
        assertEquals(
            listOf(
                Mismatch("variance", listOf("0"), KmVariance.INVARIANT, KmVariance.OUT),
                Mismatch("isNullable", listOf("0", "upperBounds", "0"), false, true)
            ),
            compare {
                // Names and ids match (T and 0), so only variance and the bound's nullability are
                // reported.
                compareTypeParameterLists(it, listOf(typeParameter(KmVariance.INVARIANT, bound)), listOf(typeParameter(KmVariance.OUT, type("kotlin/Any", nullable = true))))
            }
        )
        // The second type in A has no partner, so it comes back as kind "type" at label 1, holding
        // the same bound instance.
        assertEquals(listOf(Mismatch("type", listOf("1"), bound, null)), compare { compareTypeLists(it, listOf(type("kotlin/Int"), bound), listOf(type("kotlin/Int"))) })
    }

    @Test
    fun `an entity on one side only is reported with its path`() {
        val onlyInB = property("z")
        val setter = setter("value")
        val abbreviation = type("Alias")
        val typed = type("kotlin/Int")
        // The setter exists only in A, giving a setterParameter mismatch under x, and z exists
        // only in B, reported at its own label.
        assertEquals(
            listOf(
                Mismatch("setterParameter", listOf("x", "setterParameter"), setter, null),
                Mismatch("property", listOf("z"), null, onlyInB)
            ),
            compare { comparePropertyLists(it, listOf(property("x").apply { setterParameter = setter }), listOf(property("x"), onlyInB)) }
        )
        assertEquals(
            listOf(
                Mismatch("variance", listOf("arguments", "0"), null, KmVariance.INVARIANT),
                Mismatch("type", listOf("arguments", "0", "type"), null, typed),
                Mismatch("abbreviatedType", listOf("abbreviatedType"), abbreviation, null)
            ),
            compare {
                // A star projection against an INVARIANT one shows both its variance and its type
                // as absent on A's side, and the abbreviation exists only in A.
                val star = type("List", false, KmTypeProjection(null, null)).apply { abbreviatedType = abbreviation }
                compareTypes(it, star, type("List", false, KmTypeProjection(KmVariance.INVARIANT, typed)))
            }
        )
    }

    @Test
    fun `equal inputs give no mismatch`() {
        // Called twice, so the two sides are equal in content but share no objects, which shows
        // the comparison reaches leaf values rather than identity.
        fun declarations() = listOf(
            property("x", type("List", true, KmTypeProjection(KmVariance.OUT, type("kotlin/Int")), KmTypeProjection(null, null)), type("kotlin/String")).apply {
                typeParameters += typeParameter(KmVariance.IN, type("kotlin/Any"))
                setterParameter = setter("value")
                returnType.abbreviatedType = type("Alias")
            }
        )
        assertEquals(emptyList<Mismatch>(), compare { comparePropertyLists(it, declarations(), declarations()) })
    }

    @Test
    fun `same-named properties are paired in order`() {
        // Both sides hold two x properties; pairing in order matches the Int receivers and reports
        // only String against Long, at the same x/receiverParameterType path that either pair
        // would use.
        val a = listOf(property("x", receiver = type("kotlin/Int")), property("x", receiver = type("kotlin/String")))
        val b = listOf(property("x", receiver = type("kotlin/Int")), property("x", receiver = type("kotlin/Long")))
        assertEquals(
            listOf(Mismatch("classifier", listOf("x", "receiverParameterType"), KmClassifier.Class("kotlin/String"), KmClassifier.Class("kotlin/Long"))),
            compare { comparePropertyLists(it, a, b) }
        )
    }
}
