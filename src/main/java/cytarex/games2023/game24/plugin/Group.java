package cytarex.games2023.game24.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * The contents of one pair of brackets: operands (Constant, Group) at even indices and operators
 * between them. A group is itself an operand of the group around it.
 */
public final class Group implements GroupElement {
    private final List<GroupElement> elements = new ArrayList<>();

    private Group() {
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public void add(GroupElement expression) {
        elements.add(expression);
    }

    /**
     * The group's value: * and / before + and -, left to right, each step through the operator's
     * non-rounding function.
     */
    public Constant getExpression() throws LocalizedException {
        if (elements.isEmpty()) Errors.fail("blank-brackets");
        if (elements.size() == 1 && elements.get(0).isOperator()) Errors.fail("invalid-single-element", elements.get(0));
        // The sum so far, the + or - that adds the current term to it, and the term, which * and /
        // extend.
        float sum = 0f;
        ArithmeticOperator addition = ArithmeticOperator.PLUS;
        float term = operand(0);
        for (int i = 1; i < elements.size(); i += 2) {
            if (!(elements.get(i) instanceof ArithmeticOperator operator)) {
                Errors.fail("bad-expression-type", i);
                throw new ExpressionException();
            }
            float next = operand(i + 1);
            if (operator.isUnaryAllowed()) {
                sum = calculate(addition, sum, term);
                addition = operator;
                term = next;
            } else {
                if (operator == ArithmeticOperator.DIVIDE && next == 0f) Errors.fail("zero-division", term);
                term = calculate(operator, term, next);
            }
        }
        return new Constant(calculate(addition, sum, term));
    }

    /**
     * The value of the operand at the index; an operator there, or nothing after the last
     * operator, is the wrong type.
     */
    private float operand(int index) throws LocalizedException {
        if (index >= elements.size() || elements.get(index).isOperator()) Errors.fail("bad-expression-type", index);
        GroupElement operand = elements.get(index);
        return operand instanceof Group group ? group.getExpression().getValue() : ((Constant) operand).getValue();
    }

    private static float calculate(ArithmeticOperator operator, float left, float right) {
        FloatStack stack = new FloatStack();
        stack.push(left);
        stack.push(right);
        operator.getOperator().getNonRoundOperator().invoke(stack);
        return stack.pop();
    }

    public static final class Factory {
        public static Group create() {
            return new Group();
        }
    }
}
