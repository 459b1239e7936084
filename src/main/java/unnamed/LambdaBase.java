package unnamed;

/** Base of the project's function objects; subclasses pass how many arguments the function takes. */
public abstract class LambdaBase {
    protected LambdaBase(int arity) {
    }
}
