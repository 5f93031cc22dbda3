/*
 * Walks two versions of Kotlin metadata declarations side by side and records each difference
 * found as a Mismatch in one shared list. Each public compare method handles one kind of
 * declaration and descends into its parts, passing a Context whose path grows by one label per
 * level. compareLists pairs list elements by label, compareNullable handles parts that may be
 * absent, and compareValues checks leaf values. Results only accumulate, so calls on one instance
 * add to what earlier calls found.
 */
package org.jetbrains.kotlin.commonizer.metadata.utils

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlinx.metadata.KmProperty
import kotlinx.metadata.KmType
import kotlinx.metadata.KmTypeAlias
import kotlinx.metadata.KmTypeParameter
import kotlinx.metadata.KmTypeProjection
import kotlinx.metadata.KmValueParameter

/**
 * Compares two sets of metadata declarations, pairing them up, and collects every difference in
 * [mismatches] with the path that leads to it.
 */
class MetadataDeclarationsComparator {
    /** The path, labels from the root, of what is being compared; the caller makes the root. */
    class Context(val path: List<String> = emptyList()) {
        /**
         * Builds a new list and leaves this path unchanged, so sibling children made from one
         * parent never see each other's labels.
         */
        fun child(label: String) = Context(path + label)
    }

    /** A difference of [kind] at [path]; a null value means that side lacks the entity. */
    data class Mismatch(val kind: String, val path: List<String>, val valueA: Any?, val valueB: Any?)

    /**
     * Never cleared, so an independent run needs a fresh comparator.
     */
    val mismatches = mutableListOf<Mismatch>()

    fun comparePropertyLists(context: Context, propertiesA: List<KmProperty>, propertiesB: List<KmProperty>) =
        compareLists(context, "property", propertiesA, propertiesB,
            MetadataDeclarationsComparatorComparePropertyListsClosure, MetadataDeclarationsComparatorComparePropertyListsClosure2(this))

    /**
     * Type parameters go under an extra "typeParameters" step, while receiver, return type and
     * setter each get a child named after their own kind; a part absent on both sides reports
     * nothing.
     */
    fun compareProperties(context: Context, propertyA: KmProperty, propertyB: KmProperty) {
        compareTypeParameterLists(context.child("typeParameters"), propertyA.typeParameters, propertyB.typeParameters)
        /**
         * Receiver and return types use the same comparer that compareTypeLists hands to
         * compareLists for each paired type.
         */
        compareNullable(context, "receiverParameterType", propertyA.receiverParameterType, propertyB.receiverParameterType,
            MetadataDeclarationsComparatorCompareTypeListsClosure2(this))
        compareNullable(context, "returnType", propertyA.returnType, propertyB.returnType, MetadataDeclarationsComparatorCompareTypeListsClosure2(this))
        compareNullable(context, "setterParameter", propertyA.setterParameter, propertyB.setterParameter,
            MetadataDeclarationsComparatorComparePropertiesClosure3(this))
    }

    fun compareValueParameters(context: Context, parameterA: KmValueParameter, parameterB: KmValueParameter) {
        // The name is checked at the parameter's own path with no extra step, so a rename shows as
        // kind "name" at, for example, x/setterParameter.
        compareValues(context, "name", parameterA.name, parameterB.name)
        compareNullable(context, "type", parameterA.type, parameterB.type, MetadataDeclarationsComparatorCompareTypeListsClosure2(this))
    }

    fun compareTypeAliasLists(context: Context, typeAliasesA: List<KmTypeAlias>, typeAliasesB: List<KmTypeAlias>) =
        compareLists(context, "typeAlias", typeAliasesA, typeAliasesB,
            MetadataDeclarationsComparatorCompareTypeAliasListsClosure, MetadataDeclarationsComparatorCompareTypeAliasListsClosure2(this))

    fun compareTypeAliases(context: Context, typeAliasA: KmTypeAlias, typeAliasB: KmTypeAlias) {
        compareTypeParameterLists(context.child("typeParameters"), typeAliasA.typeParameters, typeAliasB.typeParameters)
        compareNullable(context, "underlyingType", typeAliasA.underlyingType, typeAliasB.underlyingType,
            MetadataDeclarationsComparatorCompareTypeAliasesClosure(this))
        compareNullable(context, "expandedType", typeAliasA.expandedType, typeAliasB.expandedType,
            MetadataDeclarationsComparatorCompareTypeAliasesClosure2(this))
    }

    fun compareTypeLists(context: Context, typesA: List<KmType>, typesB: List<KmType>) =
        compareLists(context, "type", typesA, typesB,
            MetadataDeclarationsComparatorCompareTypeListsClosure, MetadataDeclarationsComparatorCompareTypeListsClosure2(this))

    /**
     * The order of these checks fixes the order of reports: classifier, nullability, each
     * argument, then abbreviation.
     */
    fun compareTypes(context: Context, typeA: KmType, typeB: KmType) {
        compareValues(context, "classifier", typeA.classifier, typeB.classifier)
        compareValues(context, "isNullable", typeA.isNullable, typeB.isNullable)
        compareLists(context.child("arguments"), "argument", typeA.arguments, typeB.arguments, MetadataDeclarationsComparatorCompareTypesClosure,
            object : Function3<Context, KmTypeProjection, KmTypeProjection, Any?> {
                // Variance is a leaf checked at the argument's own path, and the projected type
                // gets a "type" child; a star projection, with null variance and type, against
                // INVARIANT Int gives a variance mismatch of null against INVARIANT plus a "type"
                // mismatch of null against the Int type.
                override fun invoke(p1: Context, p2: KmTypeProjection, p3: KmTypeProjection) {
                    compareValues(p1, "variance", p2.variance, p3.variance)
                    // The qualified this is needed because a bare this here would be the anonymous
                    // Function3.
                    compareNullable(p1, "type", p2.type, p3.type, MetadataDeclarationsComparatorCompareTypesClosure2x1(this@MetadataDeclarationsComparator))
                }
            })
        compareNullable(context, "abbreviatedType", typeA.abbreviatedType, typeB.abbreviatedType,
            MetadataDeclarationsComparatorCompareTypesClosure3(this))
    }

    fun compareTypeParameterLists(context: Context, parametersA: List<KmTypeParameter>, parametersB: List<KmTypeParameter>) =
        compareLists(context, "typeParameter", parametersA, parametersB,
            MetadataDeclarationsComparatorCompareTypeParameterListsClosure, MetadataDeclarationsComparatorCompareTypeParameterListsClosure2(this))

    fun compareTypeParameters(context: Context, parameterA: KmTypeParameter, parameterB: KmTypeParameter) {
        // Name, id and variance are reported at the parameter's own path, before its bounds are
        // compared as a nested type list.
        compareValues(context, "name", parameterA.name, parameterB.name)
        compareValues(context, "id", parameterA.id, parameterB.id)
        compareValues(context, "variance", parameterA.variance, parameterB.variance)
        compareTypeLists(context.child("upperBounds"), parameterA.upperBounds, parameterB.upperBounds)
    }

    /**
     * Pairs the elements of [listA] and [listB] that [labeller] gives the same label, in order, and
     * compares each pair through [comparer]; an element left without a partner is reported.
     */
    private fun <E : Any> compareLists(
        context: Context,
        kind: String,
        listA: List<E>,
        listB: List<E>,
        labeller: Function2<Int, E, String>,
        comparer: Function3<Context, E, E, Any?>
    ) {
        // groupBy keeps labels in first-seen order and each group's elements in list order; the
        // labeller also receives the index, so it can label by position as well as by content.
        val groupsA = listA.withIndex().groupBy({ labeller(it.index, it.value) }, { it.value })
        val groupsB = listB.withIndex().groupBy({ labeller(it.index, it.value) }, { it.value })
        // The union visits A's labels first, then labels found only in B; with A = x, y and B = y,
        // x the order is x, then y.
        for (label in groupsA.keys + groupsB.keys) {
            val elementsA = groupsA[label].orEmpty()
            val elementsB = groupsB[label].orEmpty()
            // Elements sharing a label pair by their order within the group; getOrNull pads the
            // shorter side with null, so the extras are reported as present on one side only.
            for (i in 0 until maxOf(elementsA.size, elementsB.size))
                compareNullable(context, kind, elementsA.getOrNull(i), elementsB.getOrNull(i), comparer, label)
        }
    }

    /**
     * Compares [a] and [b] through [comparer] in a child context labelled [label] when both are
     * present, and reports the one present otherwise.
     */
    private fun <E : Any> compareNullable(
        context: Context,
        kind: String,
        a: E?,
        b: E?,
        comparer: Function3<Context, E, E, Any?>,
        label: String = kind
    ) {
        val child = context.child(label)
        // Both null reports nothing; exactly one null records a Mismatch with the caller's kind
        // but with a path that already ends in the label.
        if (a != null && b != null) comparer(child, a, b)
        else if (a != null || b != null) mismatches += Mismatch(kind, child.path, a, b)
    }

    private fun compareValues(context: Context, kind: String, a: Any?, b: Any?) {
        // Uses equals, so data classes such as KmClassifier.Class match by content, and two nulls
        // count as equal.
        if (a != b) mismatches += Mismatch(kind, context.path, a, b)
    }
}
