/*
 * Stores polynomials as arrays of field elements, highest degree first, and builds each new result
 * through the constructor, which trims leading zeros. All coefficient arithmetic goes through the
 * field, so values stay reduced modulo its size. Zero, scalar and monomial shortcuts can return
 * the field's zero or this instance instead of a new one.
 */
package codec.reedsolomon;

/**
 * A polynomial over a {@link GaloisField}, coefficients stored from the highest degree down.
 * Instances are immutable; leading zero coefficients are dropped on construction.
 */
final class GaloisPolynomial {

    private final GaloisField field;
    private final int[] coefficients;

    /**
     * Example: {0, 0, 5, 2} becomes {5, 2}, and {0, 0} becomes {0}. An array with no leading zero
     * is kept as given, so callers must not change it afterwards.
     */
    GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    int getDegree() {
        return coefficients.length - 1;
    }

    boolean isZero() {
        // Checking only the first coefficient is enough because the constructor leaves a leading
        // zero only in the one-element zero polynomial.
        return coefficients[0] == 0;
    }

    /**
     * The coefficient of x^degree.
     */
    int getCoefficient(int degree) {
        // The index counts from the end because storage runs highest degree first; for {5, 2},
        // degree 0 gives 2 and degree 1 gives 5.
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * The value at a, by Horner's rule.
     */
    int evaluateAt(int a) {
        if (a == 0) {
            return getCoefficient(0);
        }
        int result = 0;
        // For {5, 2} at a = 3 the result goes 5, then 5*3 + 2 = 17.
        for (int coefficient : coefficients) {
            result = field.add(field.multiply(a, result), coefficient);
        }
        return result;
    }

    GaloisPolynomial add(GaloisPolynomial other) {
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        // The arrays are aligned at their low-degree ends: the larger one's extra leading terms
        // are copied, and the rest are added pairwise.
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = field.add(smaller[i - lengthDiff], larger[i]);
        }
        return new GaloisPolynomial(field, sum);
    }

    GaloisPolynomial subtract(GaloisPolynomial other) {
        if (other.isZero()) {
            return this;
        }
        return add(other.negate());
    }

    GaloisPolynomial multiply(GaloisPolynomial other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] a = coefficients;
        int[] b = other.coefficients;
        int[] product = new int[a.length + b.length - 1];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < b.length; j++) {
                // Term i of one and term j of the other land at position i + j, so each product
                // coefficient sums every pair with that index sum.
                product[i + j] = field.add(product[i + j], field.multiply(a[i], b[j]));
            }
        }
        return new GaloisPolynomial(field, product);
    }

    /**
     * Every coefficient replaced by its additive inverse.
     */
    GaloisPolynomial negate() {
        int[] negated = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            // subtract(0, c) gives modulus - c, and 0 when c is 0.
            negated[i] = field.subtract(0, coefficients[i]);
        }
        return new GaloisPolynomial(field, negated);
    }

    GaloisPolynomial multiplyByScalar(int scalar) {
        if (scalar == 0) {
            return field.getZero();
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(field, product);
    }

    /**
     * This polynomial times coefficient * x^degree.
     */
    GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        // The extra slots stay 0 at the low-degree end, which shifts every term up; {2, 1} with
        // degree 2 and coefficient 3 gives {6, 3, 0, 0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }
}
