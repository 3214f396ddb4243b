package unnamed;

/**
 * Dialog states, separating finished show or dismiss from ones in progress.
 */
public enum DialogState {
    /**
     * 显示
     */
    Show,
    /**
     * 正在显示中
     */
    Showing,
    /**
     * 销毁
     */
    Dismiss,
    /**
     * 正在销毁中
     */
    Dismissing
}
