/*
 * Converts network API models into database entities. Missing values become empty strings, false,
 * zero or default objects. Product mapping nests the code and asset mappers and flattens its
 * category into plain fields.
 */
package com.fenretor.core_repository

import com.fenretor.core_database.models.Asset
import com.fenretor.core_database.models.Category
import com.fenretor.core_database.models.Code
import com.fenretor.core_database.models.Product
import com.fenretor.core_network.models.ApiAsset
import com.fenretor.core_network.models.ApiCategory
import com.fenretor.core_network.models.ApiCode
import com.fenretor.core_network.models.ApiProduct

// Mappings

fun ApiAsset.toAsset(): Asset {
    return Asset(
        assetId = id ?: "",
        file = file ?: "",
        assetName = name ?: ""
    )
}

internal fun List<ApiAsset>.toAssets(): List<Asset> = map { it.toAsset() }

/**
 * Fields are copied as they are, with no null fallbacks, unlike the other mappers.
 */
fun ApiCode.toCode(): Code {
    return Code(
        id = id,
        date = assignedDate,
        code = fullCode,
        active = isActive
    )
}
/**
 * A missing code becomes a default Code(). isCloak is true only when productType equals exactly
 * "cloak", so null or any other value gives false.
 */
fun ApiProduct.toProduct(): Product {
    return Product(
        productId = id ?: "",
        code = code?.toCode() ?: Code(),
        assets = assets?.toAssets() ?: emptyList(),
        image = image ?: "",
        category = category?.id ?: "",
        categoryName = category?.name ?: "",
        categoryImage = category?.image ?: "",
        isYour = isYourProduct ?: false,
        name = name ?: "",
        isCloak = (productType == "cloak"),
        position = positionInCategory ?: 0
    )
}

/**
 * Only image and parent get fallbacks. A category without a parent gets "0" as its parent id.
 */
fun ApiCategory.toCategory(): Category {
    return Category(
        id = id,
        name = name,
        order = order,
        level = level,
        image = image ?: "",
        childrenCount = children,
        isActive = active,
        parent = parent?.id ?: "0"
    )
}

/**
 * Each list mapper keeps the order and size of its input list.
 */
internal fun List<ApiProduct>.toProducts(): List<Product> = map { it.toProduct() }
internal fun List<ApiCategory>.toCategories(): List<Category> = map { it.toCategory() }
