package customviews;

import co.quarira.mobilemanagebac.components.todo.ui.TodoView;

/**
 * View-component entry point that fills the injected fields of a {@link TodoView}.
 */
public interface CustomViewInjector {
    /**
     * The view's injected fields stay unset until this is called for it.
     */
    void injectTodoView(TodoView todoView);
}
