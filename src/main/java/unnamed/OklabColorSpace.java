/*
 * A color space with component 0 in [0, 1] and the others in [-0.5, 0.5], converting to and from
 * XYZ with four 3x3 matrices built once. convert applies xyzToLmsMatrix, takes per-channel cube
 * roots, then applies labToLmsMatrix to get the three components. toPackedLong and toLuminance
 * reverse that path: clamp the input, apply lmsToLabMatrix, cube, then apply lmsToXyzMatrix.
 * toPackedLong returns the first two XYZ results packed, and toLuminance returns the third.
 */
package unnamed;

public final class OklabColorSpace extends BaseColorSpace {
   /**
    * convert applies this first, to x, y and z. It is the base matrix multiplied with a
    * white-point adaptation.
    */
   public static final float[] xyzToLmsMatrix;
   /**
    * convert applies this last, to the cube-rooted channels, which yields lightness, a and b.
    */
   public static final float[] labToLmsMatrix;
   /**
    * This is the inverse of xyzToLmsMatrix and maps the cubed channels back to XYZ.
    */
   public static final float[] lmsToXyzMatrix;
   /**
    * This is the inverse of labToLmsMatrix and turns lightness, a and b back into channels before
    * cubing.
    */
   public static final float[] lmsToLabMatrix;

   @Override
   public final float getMinValue(int component) {
      float value;
      // Indices are not range-checked, so any index other than 0, such as 3 or -1, gets the -0.5
      // bound.
      if (component == 0) {
         value = 0.0F;
      } else {
         value = -0.5F;
      }

      return value;
   }

   @Override
   public final float getMaxValue(int component) {
      float value;
      if (component == 0) {
         value = 1.0F;
      } else {
         value = 0.5F;
      }

      return value;
   }

   @Override
   public final long toPackedLong(float lightness, float a, float b) {
      // The inputs are clamped to the bounds the two getters report. For example, (1.2, -0.7, 0.9)
      // becomes (1, -0.5, 0.5).
      if (lightness < 0.0F) {
         lightness = 0.0F;
      }
      if (lightness > 1.0F) {
         lightness = 1.0F;
      }
      if (a < -0.5F) {
         a = -0.5F;
      }
      // clampedB starts at the upper bound and takes b, already raised to at least -0.5, unless b
      // is above 0.5.
      float clampedB = 0.5F;
      if (a > 0.5F) {
         a = 0.5F;
      }
      if (b < -0.5F) {
         b = -0.5F;
      }
      if (!(b > 0.5F)) {
         clampedB = b;
      }
      // Matrices are column-major: output i is m[i]*v0 + m[i+3]*v1 + m[i+6]*v2.
      float[] matrix = lmsToLabMatrix;
      float lTerm = matrix[0] * lightness;
      float lPartial = matrix[3] * a + lTerm;
      float lValue = matrix[6] * clampedB + lPartial;
      float mTerm = matrix[1] * lightness;
      float mPartial = matrix[4] * a + mTerm;
      float mValue = matrix[7] * clampedB + mPartial;
      float sTerm = matrix[2] * lightness;
      float sPartial = matrix[5] * a + sTerm;
      float sValue = matrix[8] * clampedB + sPartial;
      // Cubing undoes the cube roots taken in convert.
      float lCubed = lValue * lValue * lValue;
      float mCubed = mValue * mValue * mValue;
      float sCubed = sValue * sValue * sValue;
      float[] inverse = lmsToXyzMatrix;
      float xTerm = inverse[0] * lCubed;
      float xPartial = inverse[3] * mCubed + xTerm;
      float x = inverse[6] * sCubed + xPartial;
      float yTerm = inverse[1] * lCubed;
      float yPartial = inverse[4] * mCubed + yTerm;
      float y = inverse[7] * sCubed + yPartial;
      // x goes into the high 32 bits, y into the low 32 bits
      return (long) Float.floatToRawIntBits(x) << 32 | 0xffffffffL & Float.floatToRawIntBits(y);
   }

   @Override
   public final float toLuminance(float lightness, float a, float b) {
      if (lightness < 0.0F) {
         lightness = 0.0F;
      }
      if (lightness > 1.0F) {
         lightness = 1.0F;
      }
      if (a < -0.5F) {
         a = -0.5F;
      }
      float clampedB = 0.5F;
      if (a > 0.5F) {
         a = 0.5F;
      }
      if (b < -0.5F) {
         b = -0.5F;
      }
      if (!(b > 0.5F)) {
         clampedB = b;
      }
      float[] matrix = lmsToLabMatrix;
      float lTerm = matrix[0] * lightness;
      float lPartial = matrix[3] * a + lTerm;
      float lValue = matrix[6] * clampedB + lPartial;
      float mTerm = matrix[1] * lightness;
      float mPartial = matrix[4] * a + mTerm;
      float mValue = matrix[7] * clampedB + mPartial;
      float sTerm = matrix[2] * lightness;
      float sPartial = matrix[5] * a + sTerm;
      float sValue = matrix[8] * clampedB + sPartial;
      float[] inverse = lmsToXyzMatrix;
      // Only the third row of the inverse matrix is evaluated here. That gives the component
      // toPackedLong leaves out, after repeating the same clamp and first stage.
      float zTerm = inverse[2] * (lValue * lValue * lValue);
      float zPartial = inverse[5] * (mValue * mValue * mValue) + zTerm;
      return inverse[8] * (sValue * sValue * sValue) + zPartial;
   }

   @Override
   public final long convert(float x, float y, float z, float alpha, BaseColorSpace colorSpace) {
      // Input is not clamped here. The three components, alpha and the target space all go to
      // ColorUtils.toColor.
      float[] matrix = xyzToLmsMatrix;
      float lTerm = matrix[0] * x;
      float lPartial = matrix[3] * y + lTerm;
      float lValue = matrix[6] * z + lPartial;
      float mTerm = matrix[1] * x;
      float mPartial = matrix[4] * y + mTerm;
      float mValue = matrix[7] * z + mPartial;
      float sTerm = matrix[2] * x;
      float sPartial = matrix[5] * y + sTerm;
      float sValue = matrix[8] * z + sPartial;
      // The cube roots come from TextRangeCoercer.cbrt and mirror the cubing in toPackedLong.
      float lRoot = TextRangeCoercer.cbrt(lValue);
      float mRoot = TextRangeCoercer.cbrt(mValue);
      float sRoot = TextRangeCoercer.cbrt(sValue);
      float[] labMatrix = labToLmsMatrix;
      float lightnessTerm = labMatrix[0] * lRoot;
      float lightnessPartial = labMatrix[3] * mRoot + lightnessTerm;
      float lightness = labMatrix[6] * sRoot + lightnessPartial;
      float aTerm = labMatrix[1] * lRoot;
      float aPartial = labMatrix[4] * mRoot + aTerm;
      float a = labMatrix[7] * sRoot + aPartial;
      float bTerm = labMatrix[2] * lRoot;
      float bPartial = labMatrix[5] * mRoot + bTerm;
      return ColorUtils.toColor(lightness, a, labMatrix[8] * sRoot + bPartial, alpha, colorSpace);
   }

   public OklabColorSpace(int id, long model, String name) {
      super(id, model, name);
   }

   static {
      float[] baseMatrix = new float[]{0.818933F, 0.032984544F, 0.0482003F, 0.36186674F, 0.9293119F, 0.26436627F, -0.12885971F, 0.03614564F, 0.6338517F};
      // The base matrix is multiplied with the adaptWhitePoint result for the default adaptation
      // transform and the two reference vectors. Both inverses below are computed from the
      // finished matrices, so those matrices must be built first.
      xyzToLmsMatrix = ContentHelper.multiply3x3(baseMatrix, ContentHelper.adaptWhitePoint(Adaptation.defaultAdaptation.transform, new float[]{0.964212F, 1.0F, 0.8251883F}, new float[]{0.95042855F, 1.0F, 1.0889004F}));
      labToLmsMatrix = new float[]{0.21045426F, 1.9779985F, 0.025904037F, 0.7936178F, -2.4285922F, 0.78277177F, -0.004072047F, 0.4505937F, -0.80867577F};
      lmsToXyzMatrix = ContentHelper.invert3x3(xyzToLmsMatrix);
      lmsToLabMatrix = ContentHelper.invert3x3(labToLmsMatrix);
   }
}
