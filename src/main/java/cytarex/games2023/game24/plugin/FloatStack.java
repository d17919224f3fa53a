/*
 * Four-slot float stack; top indexes the last value and is -1 when empty, and popping when empty
 * or pushing a fifth value throws IllegalStateException.
 */
package cytarex.games2023.game24.plugin;

public final class FloatStack {
 
	private final float[] stack = new float[4];
 
	private int top = -1;
 
	public float pop() {
		if (top < 0) {
			throw new IllegalStateException("Stack is empty, can't pop");
		}
		return stack[top--];
	}
 
	public void push(float x) {
		if (top > 2) {
			throw new IllegalStateException("Stack is full, can't push");
		}
		stack[++top] = x;
	}
 
}
