package discussion.eventlist.ui;

/**
 * Injects dependencies into QuariNiaListFragment.
 */
public interface ComponentInjector {
    void injectFragment(QuariNiaListFragment quariNiaListFragment);
}
