/* Stand-in for androidx.lifecycle's default ViewModelProvider.Factory: the class's no-argument
 * constructor. */
package unnamed;

public final class ViewModelFactory {

    public final ViewModelBase create(KClassRef modelClass, ExtrasProvider extras) {
        try {
            return (ViewModelBase) modelClass.javaClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass.javaClass, e);
        }
    }
}
