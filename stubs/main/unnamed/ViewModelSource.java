/* Stand-in for the activity's viewModels() producers: type 0 gives the factory, 1 the store, 2 the
 * creation extras, each from owner. */
package unnamed;

public final class ViewModelSource {
    public final int type;
    public final BaseActivity owner;

    public ViewModelSource(int type, BaseActivity owner) {
        this.type = type;
        this.owner = owner;
    }

    public final Object getFactory() {
        return new ViewModelFactory();
    }
}
