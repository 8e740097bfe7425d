/*
 * Corrects errors in place in an array of codewords by Reed-Solomon decoding over one Galois
 * field. decode evaluates the received polynomial at field.exp(1) through field.exp(twoS) to get
 * syndromes, and returns 0 when all of them are zero. Otherwise runEuclideanAlgorithm reduces
 * x^twoS against the syndrome polynomial to get the error locator and evaluator.
 * findErrorLocations then searches for the locator's roots, findErrorMagnitudes turns each
 * location into a magnitude, and decode adds each magnitude into the codeword at the index given
 * by the location's logarithm. Inconsistent results along that path are raised as
 * ReedSolomonException.
 */
package codec.reedsolomon;

import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class ReedSolomonDecoder {

    private final GaloisField field;

    /**
     * <p>Creates a decoder working over {@link GaloisField#DEFAULT_FIELD}.</p>
     */
    public ReedSolomonDecoder() {
        field = GaloisField.DEFAULT_FIELD;
    }

    /**
     * Tries every int from 1 to field.getSize() − 1 as a root and records each root's inverse,
     * stopping once it has as many as the degree. A degree-0 locator gives an empty array; finding
     * fewer roots than the degree makes the method throw.
     */
    private int[] findErrorLocations(GaloisPolynomial errorLocator) throws ReedSolomonException {
        // This is a direct application of Chien's search
        int numErrors = errorLocator.getDegree();
        int[] result = new int[numErrors];
        int e = 0;
        for (int i = 1; i < field.getSize() && e < numErrors; i++) {
            if (errorLocator.evaluateAt(i) == 0) {
                result[e] = field.inverse(i);
                e++;
            }
        }
        if (e != numErrors) {
            throw new ReedSolomonException("Error locator degree does not match number of roots");
        }
        return result;
    }

    /**
     * Puts field.multiply(i, coefficient i) at index s − i; with s = 2, index 0 holds multiply(2,
     * σ2) and index 1 holds multiply(1, σ1). It then divides the evaluator's value by that
     * polynomial's value, both taken at the inverse of each location. The results line up index
     * for index with errorLocations.
     */
    private int[] findErrorMagnitudes(GaloisPolynomial errorEvaluator,
                                      GaloisPolynomial errorLocator,
                                      int[] errorLocations) {
        // This is directly applying Forney's Formula
        int s = errorLocator.getDegree();
        if (s < 1) {
            return new int[0];
        }
        int[] result = new int[s];
        for (int i = 1; i <= s; i++) {
            result[s - i] = field.multiply(i, errorLocator.getCoefficient(i));
        }
        GaloisPolynomial reversePolynomial = new GaloisPolynomial(field, result);

        int errorCount = errorLocations.length;
        result = new int[errorCount];
        for (int i = 0; i < errorCount; i++) {
            int xiInverse = field.inverse(errorLocations[i]);
            int numerator = field.add(0, errorEvaluator.evaluateAt(xiInverse));
            int denominator = field.inverse(reversePolynomial.evaluateAt(xiInverse));
            result[i] = field.multiply(numerator, denominator);
        }
        return result;
    }

    /**
     * Keeps only the running multiplier s of b. Each pass divides the previous remainder by the
     * current one through leading-term cancellation, collecting quotient q, then sets s to
     * −(q·sLast − sLastLast). The loop stops once the remainder's degree is below R/2 with integer
     * division, so twoS = 5 stops below degree 2. The last step scales s and r by the inverse of
     * s(0), which gives the locator a constant term of 1.
     */
    private GaloisPolynomial[] runEuclideanAlgorithm(GaloisPolynomial a,
                                                     GaloisPolynomial b,
                                                     int R) throws ReedSolomonException {

        // With decode's arguments, x^twoS already has the higher degree, because the syndrome has
        // only twoS coefficients.
        if (a.getDegree() < b.getDegree()) {
            GaloisPolynomial temp = a;
            a = b;
            b = temp;
        }

        GaloisPolynomial rLast = a;
        GaloisPolynomial r = b;
        GaloisPolynomial sLast = field.getZero();
        GaloisPolynomial s = field.getOne();

        while (r.getDegree() >= R / 2) {
            GaloisPolynomial rLastLast = rLast;
            GaloisPolynomial sLastLast = sLast;
            sLast = s;
            rLast = r;

            if (rLast.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }

            r = rLastLast;
            GaloisPolynomial q = field.getZero();
            int dltInverse = field.inverse(rLast.getCoefficient(rLast.getDegree()));
            while (r.getDegree() >= rLast.getDegree() && !r.isZero()) {
                int degreeDiff = r.getDegree() - rLast.getDegree();
                int scale = field.multiply(r.getCoefficient(r.getDegree()), dltInverse);
                q = q.add(field.buildMonomial(degreeDiff, scale));
                r = r.subtract(rLast.multiplyByMonomial(degreeDiff, scale));
            }

            s = q.multiply(sLast).subtract(sLastLast).negate();
        }

        int sigmaTildeAtZero = s.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }

        int inverse = field.inverse(sigmaTildeAtZero);
        GaloisPolynomial sigma = s.multiplyByScalar(inverse);
        GaloisPolynomial omega = r.multiplyByScalar(inverse);
        return new GaloisPolynomial[]{sigma, omega};
    }

    /**
     * <p>Decodes given set of received codewords, which include both data and error-correction codewords.
     * Really, this means that uses Reed-Solomon to detect and correct errors, in-place, in the input.</p>
     *
     * @param received              data and error-correction codewords
     * @param twoS                  number of error-correction codewords available
     * @param erasureLocations      positions of known erasures, or null
     * @return number of corrected errors
     * @throws ReedSolomonException if decoding fails for any reason
     */
    public int decode(int[] received, int twoS, int[] erasureLocations) throws ReedSolomonException {
        GaloisPolynomial p = new GaloisPolynomial(field, received);
        int[] syndromeCoefficients = new int[twoS];
        boolean noError = true;
        // Fills the array back to front: with twoS = 4, indices 0 to 3 hold p at exp(4), exp(3),
        // exp(2), exp(1).
        for (int i = twoS; i > 0; i--) {
            int eval = p.evaluateAt(field.exp(i));
            syndromeCoefficients[twoS - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }
        if (noError) {
            return 0;
        }
        GaloisPolynomial knownErrors = field.getOne();
        if (erasureLocations != null) {
            for (int i : erasureLocations) {
                int exY = field.exp(received.length - 1 - i);
                GaloisPolynomial erasureY = new GaloisPolynomial(field, new int[]{field.add(0, exY), 1});
                knownErrors = knownErrors.multiply(erasureY);
            }
        }
        GaloisPolynomial syndrome = new GaloisPolynomial(field, syndromeCoefficients);

        GaloisPolynomial[] sigmaOmega =
                runEuclideanAlgorithm(field.buildMonomial(twoS, 1), syndrome, twoS);
        GaloisPolynomial sigma = sigmaOmega[0];
        GaloisPolynomial omega = sigmaOmega[1];

        int[] errorLocations = findErrorLocations(sigma);
        int[] errorMagnitudes = findErrorMagnitudes(omega, sigma, errorLocations);

        for (int i = 0; i < errorLocations.length; i++) {
            // A location equal to field.exp(k) maps to index received.length − 1 − k, so k = 0 is
            // the last codeword.
            int position = received.length - 1 - field.log(errorLocations[i]);
            // Corrections made for earlier locations stay in received if this check throws.
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            received[position] = field.add(received[position], errorMagnitudes[i]);
        }
        return errorLocations.length;
    }
}
