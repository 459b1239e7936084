package unnamed;

/** Base of the project's function objects; keeps how many arguments the function takes. */
public abstract class LambdaBase {
    private final int arity;

    protected LambdaBase(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return this.arity;
    }
}
