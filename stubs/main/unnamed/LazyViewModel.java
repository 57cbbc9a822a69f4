/* Stand-in for androidx.lifecycle's ViewModelLazy: the producers, and the view model once made. */
package unnamed;

public final class LazyViewModel {
    public final Object viewModelClass;
    public final Object storeProducer;
    public final Object factoryProducer;
    public final Object extrasProducer;
    /**
     * Nothing here fills this; ViewModelLazy makes and caches the model on its first value read.
     */
    public Object cached;

    public LazyViewModel(KClassRef viewModelClass, ViewModelSource storeProducer, ViewModelSource factoryProducer,
                         ViewModelSource extrasProducer) {
        this.viewModelClass = viewModelClass;
        this.storeProducer = storeProducer;
        this.factoryProducer = factoryProducer;
        this.extrasProducer = extrasProducer;
    }
}
