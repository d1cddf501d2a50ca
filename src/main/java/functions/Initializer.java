/*
 * One method returning an Object, so it can be a lambda for a value of any type.
 */
package functions;

/**
 * Makes the value of a SafeLazy on its first use.
 */
public interface Initializer {
    Object create();
}
