/*
 * A single callback that performs some work given one int value.
 */
package app.tasks;

/**
 * Work run with a numeric argument.
 */
interface Task {
    void execute(int arg);
}
