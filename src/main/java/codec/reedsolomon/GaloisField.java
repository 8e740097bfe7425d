package codec.reedsolomon;

/**
 * The prime field GF(p) the decoder works in: integers modulo a prime, with exp/log tables built
 * from a generator. DEFAULT_FIELD is GF(929) with generator 3, the field of PDF417 error
 * correction codewords.
 */
public final class GaloisField {

    public static final GaloisField DEFAULT_FIELD = new GaloisField(929, 3);

    private final int[] expTable;
    private final int[] logTable;
    private final GaloisPolynomial zero;
    private final GaloisPolynomial one;
    private final int modulus;

    private GaloisField(int modulus, int generator) {
        this.modulus = modulus;
        expTable = new int[modulus];
        logTable = new int[modulus];
        int x = 1;
        for (int i = 0; i < modulus; i++) {
            expTable[i] = x;
            x = (x * generator) % modulus;
        }
        // The generator's powers run through every nonzero element once, so the log table is the
        // inverse of the first modulus - 1 powers.
        for (int i = 0; i < modulus - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    GaloisPolynomial getZero() {
        return zero;
    }

    GaloisPolynomial getOne() {
        return one;
    }

    /**
     * The polynomial coefficient * x^degree; a zero coefficient gives the zero polynomial.
     */
    GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        }
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GaloisPolynomial(this, coefficients);
    }

    int add(int a, int b) {
        return (a + b) % modulus;
    }

    int subtract(int a, int b) {
        return (modulus + a - b) % modulus;
    }

    /**
     * generator^a
     */
    int exp(int a) {
        return expTable[a];
    }

    int log(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return logTable[a];
    }

    int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        return expTable[modulus - logTable[a] - 1];
    }

    int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (modulus - 1)];
    }

    /**
     * The number of elements, which is the modulus.
     */
    int getSize() {
        return modulus;
    }
}
