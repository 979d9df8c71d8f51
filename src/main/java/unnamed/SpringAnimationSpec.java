/*
 * Models a damped spring as an animation spec. The constructor validates the damping ratio and
 * stores it in a SpringParams together with the square root of stiffness. Position and velocity
 * queries leave the work to SpringParams.solve. getDurationNanos estimates, in closed form plus
 * Newton steps, when the displacement measured in units of scale comes within 1 of the target.
 * Every position or velocity call overwrites finalPosition in the shared params, so one instance
 * carries the most recent target.
 */
package unnamed;

public final class SpringAnimationSpec implements AnimationSpec {
    public final float scale;
    public final SpringParams params;

    public SpringAnimationSpec(float dampingRatio, float stiffness, float scale) {
        this.scale = scale;
        // The frequency and damping defaults are replaced below; finalPosition stays 1 until the
        // first getPosition or getVelocity call.
        SpringParams params = new SpringParams();
        params.finalPosition = 1.0f;
        params.naturalFrequency = Math.sqrt(50.0);
        params.dampingRatio = 1.0f;
        if (dampingRatio < 0.0f) {
            Preconditions.reportViolation("Damping ratio must be non-negative");
        }
        params.dampingRatio = dampingRatio;
        // Checks the stiffness held before this update.
        double naturalFrequency = params.naturalFrequency;
        if (((float) (naturalFrequency * naturalFrequency)) <= 0.0f) {
            Preconditions.reportViolation("Spring stiffness constant must be positive.");
        }
        // Only the square root is stored; getDurationNanos squares it again to recover stiffness.
        params.naturalFrequency = Math.sqrt(stiffness);
        this.params = params;
    }

    @Override
    public final float getPosition(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        // Integer division truncates to whole milliseconds: 1,999,999 ns becomes 1 ms.
        long playTime = playTimeNanos / 1000000;
        SpringParams params = this.params;
        params.finalPosition = targetValue;
        // solve packs two floats in one long: the high 32 bits hold position, and the low 32 bits
        // hold velocity, which getVelocity reads with the 4294967295L mask.
        return Float.intBitsToFloat((int) (params.solve(initialValue, initialVelocity, playTime) >> 32));
    }

    @Override
    public final float getVelocity(long playTimeNanos, float initialValue, float targetValue, float initialVelocity) {
        long playTimeMillis = playTimeNanos / 1000000;
        SpringParams params = this.params;
        params.finalPosition = targetValue;
        return Float.intBitsToFloat((int) (params.solve(initialValue, initialVelocity, playTimeMillis) & 4294967295L));
    }

    @Override
    public final float getInitialVelocity(float initialValue, float targetValue, float initialVelocity) {
        // Returns 0 regardless of the inputs.
        return 0.0f;
    }

    @Override
    public final long getDurationNanos(float initialValue, float targetValue, float initialVelocity) {
        long durationMillis;
        SpringParams params = this.params;
        double naturalFrequency = params.naturalFrequency;
        float stiffness = (float) (naturalFrequency * naturalFrequency);
        float dampingRatio = params.dampingRatio;
        float scale = this.scale;
        // Dividing by scale means reaching 1 in these units is being within scale of the target.
        float initialDisplacement = (initialValue - targetValue) / scale;
        float scaledVelocity = initialVelocity / scale;

        double positivePower;
        double negativePower;

        if (dampingRatio == 0.0f) {
            // An undamped spring never settles.
            durationMillis = Long.MAX_VALUE / 1000000;
        } else {
            double v_0 = scaledVelocity;
            double x_0 = initialDisplacement;
            double omega = Math.sqrt(stiffness);
            // a is 2·damping·omega and b is the discriminant a² − 4·stiffness. b ≥ 0 gives two
            // real roots r1 and r2. b < 0 gives r1 = r2 = −a/2, with d = sqrt(−b)/2 as the
            // oscillation frequency.
            double a = 2.0d * ((double) dampingRatio) * omega;
            double b = (a * a) - (((double) stiffness) * 4.0d);


            if (b < 0.0d) {
                positivePower = 0.0d;
            } else {
                positivePower = Math.sqrt(b);
            }

            if (b < 0.0d) {
                negativePower = Math.sqrt(Math.abs(b));
            } else {
                negativePower = 0.0d;
            }

            double r1 = (-a + positivePower) * 0.5d;
            double r2 = (-a - positivePower) * 0.5d;
            double d = negativePower * 0.5d;
            double targetOffset = 1.0d;
            double criticalOffset = -1.0d;
            double timeDelta = Double.MAX_VALUE;

            // No displacement and no velocity means the spring is already at rest.
            if (x_0 == 0.0d && v_0 == 0.0d) {
                durationMillis = 0;
            } else {
                // Mirrors a negative start to a positive one by flipping the velocity too, so
                // everything below can assume displacement ≥ 0.
                if (x_0 < 0.0d) {
                    v_0 = -v_0;
                }
                double displacement = Math.abs(x_0);
                double time;

                // Overdamped: x(t) = c2·e^(r1·t) + c1·e^(r2·t), so c1 belongs to the r2 term. Each
                // term alone gives a first guess for when it decays to 1, and the larger of the
                // two guesses that pass the check below is kept.
                if (((double) dampingRatio) > 1.0d) {
                    double rootGap = r1 - r2;
                    double c1 = ((r1 * displacement) - v_0) / rootGap;
                    double c2 = displacement - c1;
                    time = Math.log(Math.abs(1.0d / c2)) / r1;
                    double time1 = Math.log(Math.abs(1.0d / c1)) / r2;
                    // If time fails this raw-bits test, time1 is used instead; if only time1
                    // fails, time is kept.
                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(time1) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, time1);
                        }
                    } else {
                        time = time1;
                    }
                    double expression = c2 * r1;
                    // rootCandidate is the time where x'(t) is zero; a positive value means the
                    // motion turns back.
                    double rootCandidate = Math.log(expression / (-c1 * r2)) / (r2 - r1);
                    if (!Double.isNaN(rootCandidate) && !(rootCandidate <= 0.0d)) {
                        if (rootCandidate > 0.0d) {
                            double exp1Term = Math.exp(r1 * rootCandidate) * c2;
                            // If x at the turning point stays above −1, Newton solves x = 1
                            // (targetOffset −1). Otherwise it starts from where x'' is zero and
                            // solves x = −1 with the default offset 1.
                            if (-(Math.exp(rootCandidate * r2) * c1 + exp1Term) < 1.0d) {
                                time = c1 > 0.0d && c2 < 0.0d ? 0.0d : time;
                                targetOffset = -1.0d;
                            } else {
                                time = Math.log(-(c1 * r2 * r2) / (expression * r1)) / rootGap;
                            }
                        } else {
                            time = Math.log(-(c1 * r2 * r2) / (expression * r1)) / rootGap;
                        }
                    } else {
                        targetOffset = -1.0d;
                    }

                    double expression3 = Math.exp(r1 * time) * expression;
                    double expression5 = c1 * r2;
                    // This sum is x'(time); the Newton steps are skipped when it is below 1e-4,
                    // which avoids dividing by almost zero.
                    if (!(Math.abs(Math.exp(r2 * time) * expression5 + expression3) < 1.0E-4d)) {
                        // Stops once a step is 0.001 or smaller, or after 100 steps.
                        for (int i = 0; timeDelta > 0.001d && i < 100; i++) {
                            double expression6 = r1 * time;
                            double expression7 = Math.exp(expression6) * c2;
                            double expression8 = r2 * time;
                            double sumPlusOffset = Math.exp(expression8) * c1 + expression7 + targetOffset;

                            double denom1 = Math.exp(expression6) * expression;
                            double newTime = time - sumPlusOffset / (Math.exp(expression8) * expression5 + denom1);

                            timeDelta = Math.abs(time - newTime);
                            time = newTime;
                        }
                    }
                } else if (((double) dampingRatio) < 1.0d) {
                    // Underdamped: the envelope sqrt(c1² + s²)·e^(r1·t) falls to 1 at
                    // ln(1/amplitude)/r1. For damping 0.5, stiffness 100, scaled displacement 10
                    // and velocity 0, r1 is −5, d is about 8.66 and s about 5.77. The amplitude is
                    // then about 11.55, giving a time of about 0.489, which becomes 489 ms.
                    double c1 = displacement;
                    double sineCoefficient = (v_0 - (r1 * c1)) / d;
                    double logArg = 1.0d / Math.sqrt((c1 * c1) + (sineCoefficient * sineCoefficient));
                    time = Math.log(logArg) / r1;
                } else {
                    // Critically damped: x(t) = (c1 + c2·t)·e^(r1·t) with c2 = v0 − r1·c1; the
                    // first guess for time comes from the c1 term alone.
                    double c1 = displacement;
                    double r1c1 = r1 * c1;
                    double c2 = v_0 - r1c1;

                    time = Math.log(Math.abs(1.0d / c1)) / r1;
                    double baseLog = Math.log(Math.abs(1.0d / c2));
                    // estimate approximates r1·t for |c2·t·e^(r1·t)| = 1 through the fixed-point
                    // step estimate = ln|1/c2| − ln|estimate/r1|.
                    double estimate = baseLog;

                    // Refines the second estimate by a fixed number of steps.
                    for (int i = 0; i < 6; i++) {
                        estimate = baseLog - Math.log(Math.abs(estimate / r1));
                    }
                    double time2 = estimate / r1;

                    if ((Double.doubleToRawLongBits(time) & Long.MAX_VALUE) < 9218868437227405312L) {
                        if ((Double.doubleToRawLongBits(time2) & Long.MAX_VALUE) < 9218868437227405312L) {
                            time = Math.max(time, time2);
                        }
                    } else {
                        time = time2;
                    }

                    // inflectionTime is in fact where x'(t) is zero, and valueAtInflection is x
                    // there; the later −(2/r1) − c1/c2 is where x'' is zero.
                    double inflectionTime = -(r1c1 + c2) / (r1 * c2);
                    double exponent = r1 * inflectionTime;
                    double c1Term = Math.exp(exponent) * c1;
                    double valueAtInflection = Math.exp(exponent) * (c2 * inflectionTime) + c1Term;
                    if (!Double.isNaN(inflectionTime) && !(inflectionTime <= 0.0d)) {
                        if (inflectionTime > 0.0d && -valueAtInflection < 1.0d) {
                            time = c2 < 0.0d && c1 > 0.0d ? 0.0d : time;
                        } else {
                            time = -(2.0d / r1) - (c1 / c2);
                            criticalOffset = 1.0d;
                        }
                    }

                    // Newton on x(t) + criticalOffset with x'(t) as the denominator, using the
                    // same stopping rule as the overdamped loop but no small-derivative guard.
                    for (int i = 0; timeDelta > 0.001d && i < 100; i++) {
                        double v30 = r1 * time;
                        double expression13 = Math.exp(v30) * ((c2 * time) + c1) + criticalOffset;
                        double expression14 = Math.exp(v30) * ((v30 + 1.0d) * c2 + r1c1);
                        double newTime = time - (expression13 / expression14);

                        timeDelta = Math.abs(time - newTime);
                        time = newTime;
                    }
                }
                double d3 = time * 1000.0d;
                // Casting truncates toward zero, so 0.4893 becomes 489 ms.
                durationMillis = (long) d3;
            }
        }
        return durationMillis * 1000000;
    }
}
