/*
 * Casting a component to this interface and calling its method injects a
 * UnionDetailsFragmentHolder's dependencies.
 */
package overview;

import co.quarira.mobilemanagebac.overview.teacherStudent.ui.UnionDetailsFragmentHolder;

/**
 * Component entry point for UnionDetailsFragmentHolder injection.
 */
public interface UnionDetailsHolderFragmentInjector {
    void injectUnionDetailsFragmentHolder(UnionDetailsFragmentHolder unionDetailsFragmentHolder);
}
