/*
 * Stores product and category rows through Room, replacing any row whose primary key already
 * exists. Suspend calls give one-shot reads, LiveData queries re-emit when their tables change,
 * the put methods swap a whole table inside one transaction, and getConnectedCategories assembles
 * a category subtree in memory from one full read of the category table.
 */
package com.fenretor.core_database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.fenretor.core_database.models.Category
import com.fenretor.core_database.models.Product

import timber.log.Timber

@Dao
interface ProductDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(products: List<Product>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(product: Product)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addCategories(categories: List<Category>)

    /**
     * Only the first row whose attributes text contains the fixed pattern is returned, even if
     * several products match.
     */
    @Query("SELECT * FROM product WHERE attributes LIKE '%\"cat\",\"option\":\"yBK4rZvXctl\"%'")
    suspend fun cloaks(): Product

    @Query("DELETE FROM product")
    suspend fun deleteAllProducts()

    @Query("DELETE FROM category")
    suspend fun deleteAllCategories()

    @Delete
    suspend fun delete(product: Product)

    @Delete
    suspend fun delete(category: List<Category>)

    @Query("DELETE FROM product WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM category")
    suspend fun getCategories(): List<Category>

    @Query("SELECT * FROM category WHERE parent_id = :parent")
    fun getLiveCategory(parent: String): LiveData<List<Category>>

    @Query("SELECT * FROM category")
    fun getLiveCategories(): LiveData<List<Category>>

    @Query("SELECT * FROM product")
    fun getLiveProducts(): LiveData<List<Product>>

    @Query("SELECT * FROM product WHERE  category_id IN (:ids) ORDER BY updated DESC LIMIT :n")
    fun getLimitLiveProductsByCatIds(ids: List<String>, n: Int = 10): LiveData<List<Product>>

    @Query("SELECT * FROM category WHERE id = :id")
    suspend fun getCategory(id: String): Category

    @Transaction
    suspend fun getConnectedCategories(categoryId: String): List<Category> {
        val sourceList: List<Category> = getCategories()
        val step1List: ArrayList<Category> = ArrayList()
        // Seeds the result with the category itself, if present, and its direct children; an
        // unknown id still collects the rows that name it as parent.
        sourceList.forEach { //get category linked childs
            if (it.parent == categoryId || it.id == categoryId) {
                step1List.add(it)
            }
        }

        //sort for simple parsing
        sourceList.sortedBy { it.order }.groupBy { it.order }.map { (_, u) ->
            u.forEach {
                // This is a single pass in ascending order, and a category joins only if its
                // parent is already collected: with G (order 1) under a direct child and H (order
                // 0) under G, H is checked before G is added, so H is left out.
                if (step1List.map { it.id }.contains(it.parent) && !step1List.contains(it)) {
                    step1List.add(it)
                }
            }
        }
        return step1List
    }

    @Transaction
    suspend fun putProduct(products: List<Product>) {
        Timber.w("Putting ${products.count()}")
        // Deleting first drops products missing from the new list, and the transaction rolls the
        // delete back if the insert fails.
        deleteAllProducts()
        add(products)
    }

    @Transaction
    suspend fun putCategories(categories: List<Category>) {
        deleteAllCategories()
        addCategories(categories)
    }
}
