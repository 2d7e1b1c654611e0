/*
 * A List over an ArrayList that re-sorts every item with the comparator after add, addAll, set and
 * setComparator. Removal, clear and retainAll keep the existing order, so they do no sort. Reads
 * go straight to the backing list, and changes made through iterator, listIterator or subList
 * reach it directly without a re-sort.
 */
package com.velvivia.slider.whitelabelvpn.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class SortedList<T> implements List<T> {

    /**
     * A null comparator makes Collections.sort use the items' natural ordering.
     */
    private Comparator<T> comparator;
    private final List<T> items;

    public SortedList(Comparator<T> comparator) {
        this.comparator = comparator;
        this.items = new ArrayList<>();
    }

    /**
     * Replacing the comparator re-sorts the current items at once.
     */
    public void setComparator(Comparator<T> comparator) {
        this.comparator = comparator;
        sortItems();
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] t1s) {
        return items.toArray(t1s);
    }

    @Override
    public boolean add(T t) {
        boolean result = items.add(t);
        sortItems();
        return result;
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return items.containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean result = items.addAll(collection);
        sortItems();
        return result;
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        boolean result = items.addAll(i, collection);
        sortItems();
        return result;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        return items.removeAll(collection);
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        return items.retainAll(collection);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public T get(int i) {
        return items.get(i);
    }

    /**
     * Returns the old element at i, but the new value may move after the sort: with natural order,
     * set(0, 9) on [1, 3] returns 1 and leaves [3, 9].
     */
    @Override
    public T set(int i, T t) {
        T result = items.set(i, t);
        sortItems();
        return result;
    }

    /**
     * The index only sets where the item goes before sorting: with natural order, add(0, 5) on [1,
     * 3] gives [5, 1, 3] and then [1, 3, 5].
     */
    @Override
    public void add(int i, T t) {
        items.add(i, t);
        sortItems();
    }

    @Override
    public T remove(int i) {
        return items.remove(i);
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return items.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        return items.listIterator(i);
    }

    @Override
    public List<T> subList(int i, int i1) {
        return items.subList(i, i1);
    }

    private void sortItems() {
        Collections.sort(items, comparator);
    }
}
