package com.taldeno.minesweeperwear;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

@SuppressWarnings("ALL")
public class MathUtils {
    // Private constants
    private final double NUMBER_PI                          = 3.14159265359; // PI
    private final double G_GRAVITY                          = 9.81; // g
    private final double NUMBER_AUREO                       = 1.818; // ratio

    // Constructor
    public MathUtils() {

    }

    // Public methods

    /**
     * Get random number between 0 and given param
     * @param _maxNumber max value to generate
     * @return int random number between 0 and param _maxNumber
     */
    public int getRandomNumber(int _maxNumber) {
        // _maxNumber must be positive or Random.nextInt throws. The result runs from 0 to
        // _maxNumber - 1, so 10 gives 0..9.
        return new Random().nextInt(_maxNumber);
    }

    /**
     * Ge a random boolean value
     * @return boolean random true-false value
     */
    public boolean getRandomTrueFalse() {
        // Picks 0 or 1, so each outcome has even odds.
        return getRandomNumber(2) == 1;
    }

    /**
     * Get a button (LinearLayout) in the position xy. If not exists, return null
     * @param masterLayout parent where search button
     * @param row row
     * @param column column
     * @return LinearLayout| null
     */
    LinearLayout returnButtonFromXY(LinearLayout masterLayout, int row, int column) {
        // Any exception, such as an index out of range or a tag on a view that is not a
        // LinearLayout, ends in null.
        try {
            if(masterLayout != null && masterLayout.getChildCount() > 0) {
                // The child at index column is taken as the line, then searched for tag
                // "column-row". For example, column 2, row 5 looks for "2-5" inside child 2.
                View rowView = masterLayout.getChildAt(column);
                if (rowView != null) {
                    return (LinearLayout) rowView.findViewWithTag(column + "-" + row);
                }
            }
        } catch (Exception e) { }


        return null;
    }

    /**
     * Return a matrix with all elements to value 0
     * the matrix is dimension _dimension x _dimension
     * @param _dimension dimension of the array (dimension x dimension)
     * @param _tag for traceability
     * @return return a matrix int _dimension x _dimension with all elements to 0 value
     */
    ArrayList<ArrayList<Integer>> getArrayIntWithDefaultValue(int _dimension, int _tag) {
        // A dimension of 3 gives three rows of [0, 0, 0]. A dimension of zero or less gives an
        // empty list.
        ArrayList<ArrayList<Integer>> arrayToReturn = new ArrayList<>();
        for(int row = 0; row < _dimension; row++) {
            ArrayList<Integer> elementRow = new ArrayList<>();
            for(int col =  0; col < _dimension; col++) {
                elementRow.add(0);
            }
            arrayToReturn.add(elementRow);
        }
        return arrayToReturn;
    }

    /**
     * Get random postion in _value to put value value
     * @param _value initial array with data
     * @param _valueToInsert value to insert (position to put)
     * @param _randomsNumber - number of random number to swap
     * @return matrix with inserted value
     */
    ArrayList<ArrayList<Integer>> setValueRandomlyToArrayInt(ArrayList<ArrayList<Integer>> _value, int _valueToInsert, int _randomsNumber) {
        // save last value
        ArrayList<ArrayList<Integer>> valueToReturn = null;
        // Each pass places one more value. If _randomsNumber is zero or negative, the loop never
        // runs and null is returned.
        for(int repeatTime = 0; repeatTime < _randomsNumber; repeatTime++) {
            valueToReturn = this.setValueRandomlyToArrayInt(_value, _valueToInsert);
        }


        return valueToReturn;
    }

    /**
     * Get a random position of new value to put in current matrix
     * @param _value array with data
     * @param _valueToInsert new value to put
     * @return new array with swaped values position
     */
    ArrayList<ArrayList<Integer>> setValueRandomlyToArrayInt(ArrayList<ArrayList<Integer>> _value, int _valueToInsert) {
        // initialize objects
        ArrayList<ArrayList<Integer>> valueToReturn = (ArrayList<ArrayList<Integer>>) _value.clone();

        // Bounds are inclusive, so a 4x4 matrix draws rows and columns from 0..3. An empty matrix
        // makes the draw throw.
        int rowRandom = getIntervalRandomNumber(0, valueToReturn.size() - 1);
        int colRandom = getIntervalRandomNumber(0, valueToReturn.size() - 1);
        int valueBackup = valueToReturn.get(rowRandom).get(colRandom);
        // repeat until the position does not already hold the value
        while(valueBackup == _valueToInsert) {
            // a different position is needed
            rowRandom = getIntervalRandomNumber(0, valueToReturn.size() - 1);
            // The loop ends only when a cell differs from _valueToInsert. If every cell already
            // holds it, the loop never ends. Callers must ask for fewer placements than there are
            // free cells.
            colRandom = getIntervalRandomNumber(0, valueToReturn.size() - 1);
            valueBackup = valueToReturn.get(rowRandom).get(colRandom);
        }
        // now we have a valid position, put the value here
        valueToReturn.get(rowRandom).set(colRandom, _valueToInsert);

        return valueToReturn;
    }

    /**
     * Here, we set the values near to each bomb
     * @param _array square matrix where bombs have the value 9
     * @return array with values (bombs position and the count of bombs around each position)
     */
    ArrayList<ArrayList<Integer>> setValuesNearBomb(ArrayList<ArrayList<Integer>> _array) {
        // ArrayList.clone copies only the outer list. The rows are shared, so the counts below are
        // also written into the caller's matrix.
        ArrayList<ArrayList<Integer>> arrayToReturn = (ArrayList<ArrayList<Integer>>) _array.clone();
        // value that marks a bomb
        final int BOMB_VALUE = 9;

        // The matrix is assumed square: columns are bounded by the number of rows.
        for(int row = 0; row < arrayToReturn.size(); row++) {
            for(int col = 0; col < arrayToReturn.size(); col++) {
                // Non-bomb cells must start at 0. Each bomb adds 1 to each of its up to eight
                // non-bomb neighbours, so a cell touching three bombs ends at 3. Eight is the most
                // a cell can reach, so a count never equals the bomb marker 9.
                if(arrayToReturn.get(row).get(col) == BOMB_VALUE) {
                    // we have a bomb in this position, increment its non-bomb neighbours
                    if(row > 0 && arrayToReturn.get(row - 1).get(col) != BOMB_VALUE) {
                        // row - 1
                        arrayToReturn.get(row - 1).set(col, arrayToReturn.get(row - 1).get(col) + 1);
                    }
                    if(row < arrayToReturn.size() - 1 && arrayToReturn.get(row + 1).get(col) != BOMB_VALUE) {
                        // row + 1
                        arrayToReturn.get(row + 1).set(col, arrayToReturn.get(row + 1).get(col) + 1);
                    }
                    if(col > 0 && arrayToReturn.get(row).get(col - 1) != BOMB_VALUE) {
                        // col - 1
                        arrayToReturn.get(row).set(col - 1, arrayToReturn.get(row).get(col - 1) + 1);
                    }
                    if(col < arrayToReturn.size() - 1 && arrayToReturn.get(row).get(col + 1) != BOMB_VALUE) {
                        // col + 1
                        arrayToReturn.get(row).set(col + 1, arrayToReturn.get(row).get(col + 1) + 1);
                    }
                    if(row > 0 && col > 0 && arrayToReturn.get(row - 1).get(col - 1) != BOMB_VALUE) {
                        // row -1 && col - 1
                        arrayToReturn.get(row - 1).set(col - 1, arrayToReturn.get(row - 1).get(col - 1) + 1);
                    }
                    if(row < arrayToReturn.size() - 1 && col > 0 && arrayToReturn.get(row + 1).get(col - 1) != BOMB_VALUE) {
                        // row +1 && col -1
                        arrayToReturn.get(row + 1).set(col - 1, arrayToReturn.get(row + 1).get(col - 1) + 1);
                    }
                    if(row > 0 && col < arrayToReturn.size() - 1 && arrayToReturn.get(row - 1).get(col + 1) != BOMB_VALUE) {
                        // row -1 && col + 1
                        arrayToReturn.get(row - 1).set(col + 1, arrayToReturn.get(row - 1).get(col + 1) + 1);
                    }
                    if(row < arrayToReturn.size() - 1 && col < arrayToReturn.size() - 1 && arrayToReturn.get(row + 1).get(col + 1) != BOMB_VALUE) {
                        // row +1 && col + 1
                        arrayToReturn.get(row + 1).set(col + 1, arrayToReturn.get(row + 1).get(col + 1) + 1);
                    }
                }
            }
        }

        return arrayToReturn;
    }


    /**
     * Get a random (interval) number
     * @param minNumber integer min number
     * @param maxNumber integer max number
     * @return a number between _minNumber and _maxNumber
     */
    public int getIntervalRandomNumber(int minNumber, int maxNumber) {
        // Both ends are inclusive. (0, 4) calls nextInt(5) and yields 0..4. If maxNumber <
        // minNumber, nextInt gets a non-positive bound and throws.
        return new Random().nextInt((maxNumber - minNumber) + 1) + minNumber;
    }


    /**
     * Get Integer number from hexadecimal param
     * @param _hex hex number
     * @return 0|int value
     */
    public int getIntFromHexadecimal(String _hex) {
        // Throws NumberFormatException on text that is not hex. Results beyond int range return 0:
        // "FFFFFFFF" is 4294967295, above Integer.MAX_VALUE, so it gives 0. "-1" parses to -1.
        long l = Long.parseLong(_hex, 16);
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            // Error
            return 0;
        }
        return (int)l;
    }

    /**
     * Get Intermediate value in interval (initial and final values)
     * @param _startColor initial interval value
     * @param _endColor final interval value
     * @param _maxRange range max number
     * @param _valueInRange value in range
     * @return intermediate number
     */
    public int getNumberIntermediateFromInterval(int _startColor, int _endColor, int _maxRange, int _valueInRange) {
        // The percentage is an integer, so the blend moves in steps of 1%. (3, 1) gives 33 and a
        // ratio of 0.33. A _valueInRange above _maxRange gives a ratio above 1.
        int percentage = getPercentageFromDistance(_maxRange, _valueInRange);
        float ratio = percentage / 100f;
        // compute color
        return (Integer) new ArgbEvaluator().evaluate(ratio, _startColor, _endColor);
    }

    /**
     * Remove first element from string
     * @param _element string where remove first element
     * @return string less one position
     */
    public String removeFirstElement(String _element) {
        // An empty string makes substring throw StringIndexOutOfBoundsException.
        return _element.substring(1);
    }





    /**
     * Get number percentage following (concret effect)
     * the distance between initial position to end and etc...
     * @param _maxRange max distance
     * @param _position position in distance between direction.
     *                  E.g. getPercentageFromDistance(100, 10) we have 10% for that value
     * @return number in range 0-100% (multiply by 100)
     */
    public int getPercentageFromDistance(int _maxRange, int _position) {
        // Integer division truncates: (100, 10) gives 10 and (3, 1) gives 33. A _maxRange of 0
        // throws ArithmeticException.
        return (_position * 100) / _maxRange;
    }

    /**
     * Convert from density independant pixels to pixels
     * @param _dp density independant pixels to convert to pixels
     * @param _context activity context
     * @return value converted from density independant pixels to pixels
     */
    public float convertDpToPixel(float _dp, Context _context) {
        Resources resources = _context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline density, so 10 dp is 20 px on a 320 dpi screen.
        return _dp * (metrics.densityDpi / 160f);
    }

    /**
     * Convert from pixels to densitiy independat pixels
     * @param _px pixels
     * @param _context activ, context application
     * @return density independant pixels representation from pixels number
     */
    public float convertPixelsToDp(float _px, Context _context){
        Resources resources = _context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The inverse of convertDpToPixel: 20 px is 10 dp at 320 dpi.
        return _px / (metrics.densityDpi / 160f);
    }

    /**
     * Return a pixel number (int) from scale pixels (sp)
     * @param _sp scale pixels
     * @param _context activity context
     * @return pixels number from sp
     */
    public int convertSpToPixels(float _sp, Context _context) {
        Resources r = _context.getResources();
        // The cast truncates toward zero, so 10.7 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, _sp, r.getDisplayMetrics());
    }


    /**
     * Get angle between two points
     * @param _firstPoint first point with x and y coords
     * @param _secondPoint second point with x and y coords
     * @return angle between _firstPoint and _secondPoint
     */
    public float getAngle (Point _firstPoint, Point _secondPoint) {
        // This is the direction from the second point to the first. A first point at (0,0) and a
        // second at (1,0) give atan2(0, -1), which is 180 degrees.
        float angle = (float) Math.toDegrees(Math.atan2(_firstPoint.y - _secondPoint.y, _firstPoint.x - _secondPoint.x));

        // atan2 yields -180..180, so this shifts results into 0..360. For example, -90 becomes
        // 270.
        if(angle < 0) {
            angle += 360;
        }

        return angle;
    }

    /**
     * check if elementToCheck is an element in _array array
     * @param _array array with element
     * @param _elementToCheck elementToCheck to check
     * @return true/false
     */
    public boolean elementExistsInArray(String[] _array, String _elementToCheck) {
        // Matching uses equals, so a null _elementToCheck is allowed and matches a null entry.
        return Arrays.asList(_array).contains(_elementToCheck);
    }


    /**
     * Wait thread _waitTime milliseconds
     * @param _waitTime time to wait
     */
    public void waitXTime(int _waitTime) {
        try {
            // Blocks the calling thread. On the main thread this freezes the UI for _waitTime ms.
            // An interrupt ends the wait early and leaves the interrupt status cleared.
            Thread.sleep(_waitTime);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * destroy timer
     * @param _timerToDestroy timer where stop and destroy
     */
    void destroyTime(Timer _timerToDestroy) {
        if(_timerToDestroy != null) {
            // A null timer is ignored. Timer.cancel can be called again on a cancelled timer with
            // no effect.
            _timerToDestroy.cancel();
        }
    }

    // Getters - Setters

    /**
     *
     * @return golden number
     *
     */
    public float getNUMBER_AUREO() {
        // The double constant is narrowed to float.
        return (float)  this.NUMBER_AUREO;
    }

    /**
     *
     * @return Earth gravity
     */
    public float getNUMBER_G() {
        return  (float) this.G_GRAVITY;
    }

    /**
     *
     * @return PI
     */
    public float getNUMBER_PI() {
        return (float) this.NUMBER_PI;
    }

}
