/*
 * Applies a 3x3 convolution to an Android Bitmap: each output channel is the weighted neighborhood
 * sum divided by divisor, plus offset, clamped to 0–255, keeping the centre pixel's alpha. An
 * instance only carries the kernel and those two scalars, so call setKernel before the static
 * applyKernel reads them.
 */
package app.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.lang.reflect.Array;

public class ConvolutionFilter {
    /**
     * With both defaults at 1.0, an identity kernel still raises each channel by one, because
     * offset is added after division.
     */
    public double divisor = 1.0d;
    public double[][] kernel;
    public double offset = 1.0d;

    public ConvolutionFilter(int size) {
        // Only the top-left 3x3 is ever read or written, so a size below 3 makes the other methods
        // throw.
        this.kernel = (double[][]) Array.newInstance(double.class, new int[]{size, size});
    }

    // Applies the 3x3 kernel; the one-pixel border of the result is left unset.
    public static Bitmap applyKernel(Bitmap bitmap, ConvolutionFilter convolutionFilter) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, bitmap.getConfig());
        int[][] neighborhood = (int[][]) Array.newInstance(int.class, new int[]{3, 3});
        int maxX = width - 2;
        int maxY = height - 2;
        for (int y = 0; y < maxY; y++) {
            for (int x = 0; x < maxX; x++) {
                for (int kx = 0; kx < 3; kx++) {
                    for (int ky = 0; ky < 3; ky++) {
                        // The first index is the horizontal offset, so kernel[i][j] weights the
                        // pixel at (x+i, y+j).
                        neighborhood[kx][ky] = bitmap.getPixel(x + kx, y + ky);
                    }
                }
                int alpha = Color.alpha(neighborhood[1][1]);
                int sumGreen = 0;
                int sumBlue = 0;
                int sumRed = 0;
                for (int row = 0; row < 3; row++) {
                    for (int col = 0; col < 3; col++) {
                        // Truncation to int after every term drops fractions: all weights 1/9 over
                        // red 100 give 11, 22, ... 99, so the output is 99/1+1 = 100.
                        sumRed = (int) (((double) sumRed) + (((double) Color.red(neighborhood[row][col])) * convolutionFilter.kernel[row][col]));
                        sumGreen = (int) (((double) sumGreen) + (((double) Color.green(neighborhood[row][col])) * convolutionFilter.kernel[row][col]));
                        sumBlue = (int) (((double) sumBlue) + (((double) Color.blue(neighborhood[row][col])) * convolutionFilter.kernel[row][col]));
                    }
                }
                // A zero divisor yields an infinity or NaN, which the int cast and the clamp turn
                // into 255 or 0.
                int red = (int) ((((double) sumRed) / convolutionFilter.divisor) + convolutionFilter.offset);
                if (red < 0) {
                    red = 0;
                } else if (red > 255) {
                    red = 255;
                }
                int green = (int) ((((double) sumGreen) / convolutionFilter.divisor) + convolutionFilter.offset);
                if (green < 0) {
                    green = 0;
                } else if (green > 255) {
                    green = 255;
                }
                int blue = (int) ((((double) sumBlue) / convolutionFilter.divisor) + convolutionFilter.offset);
                if (blue < 0) {
                    blue = 0;
                } else if (blue > 255) {
                    blue = 255;
                }
                result.setPixel(x + 1, y + 1, Color.argb(alpha, red, green, blue));
            }
        }
        return result;
    }

    public void setKernel(double[][] values) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                this.kernel[row][col] = values[row][col];
            }
        }
    }
}
