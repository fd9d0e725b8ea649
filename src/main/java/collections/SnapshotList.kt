package collections

/**
 * An [ImmutableList] whose [Builder] is a mutable list that builds a new [SnapshotList].
 */
interface SnapshotList<out E> : ImmutableList<E>, Collection<E> {

    /**
     * Edited through the MutableList methods; build() turns the current contents into a
     * SnapshotList.
     */
    public interface Builder<E> : MutableList<E> {
        fun build(): SnapshotList<E>
    }
}
