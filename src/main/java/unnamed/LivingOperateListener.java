package unnamed;

/** The listener a life-index operate grid is given; its entries open their pages themselves. */
public interface LivingOperateListener {
}
