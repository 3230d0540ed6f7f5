/*
 * Runs one Minesweeper game on a square board. It reads the difficulty and style from the
 * launching intent, builds the mine grid off the UI thread, then draws one tappable view per cell.
 * The integer grid in board and the nested layouts under boardLinearLayout use the same row and
 * column indices, so getCellViewFromBoard can map grid coordinates to views. A tap reveals a cell
 * and floods outward from empty cells, and each reveal bumps numCellsViewed until it equals the
 * mine-free cell count or a mine ends the game. A Timer updates the on-screen clock every 100 ms
 * until the game ends or the activity is destroyed.
 */
package com.taldeno.minesweeperwear;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Extends FragmentActivity so the end-of-game DialogFragment can be shown through
 * getSupportFragmentManager.
 */
public class GameActivity extends FragmentActivity
{
    Context context;
    Resources resources;
    /**
     * Shown by startGame while the board is generated, and dismissed in onPostExecute once the
     * board is drawn.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the most recent end-of-game dialog created by gameOver or gameWin.
     */
    DialogFragment newFragment;

    //Auxiliar variables
    private SaveHelper saveHelper;
    MathUtils mathUtils;
    ColorUtils colorUtils;
    /**
     * Intent extra keys under which the caller stores the difficulty index and the style index;
     * both read as 0 when absent.
     */
    static String TYPE_DIFFICULT_TAG = "TYPE_DIFFICULT_TAG";
    static String TYPE_STYLE_TAG = "TYPE_STYLE_TAG";

    DrawUtils drawUtils;

    //Draw variables
    LinearLayout smartBannerAdLinear;
    LinearLayout boardLinearLayout;
    TextView numMinesTextView, chronometerTextView;
    /**
     * typeDifficult is 0, 1 or 2, and any other value selects the hardest board. numStyle picks
     * the drawables for styles 0 to 2; any other value skips every style branch below, so no
     * style-specific background is applied.
     */
    private int typeDifficult = 0, numStyle = 0;

    //Numbers
    int numRows = 6, totalMines = 3, numCellsViewed = 0;

    //Cell Data
    int possibleMines = 0, waterValue = 0, bombValue = 9, doneValue = -1;

    //Board Logic
    ArrayList<ArrayList<Integer>> board;
    /**
     * Set once a mine is hit or the board is cleared, and reset for each new board. Cell taps are
     * ignored while it is true.
     */
    boolean finishedGame;

    //Cronometer
    Timer timer;
    /**
     * Elapsed play time in milliseconds, advanced by 100 on each timer tick.
     */
    long time;
    /**
     * totalNumCells is numRows squared. totalCellsWithOutBomb is the number numCellsViewed must
     * reach for a win, e.g. 5*5 - 3 = 22 on the easiest level.
     */
    int totalNumCells, totalCellsWithOutBomb;

    //Privacity data
    PrivacityHelper privacityHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        this.context = this;
        this.resources = getResources();

        //Init difficult type
        Bundle extras = getIntent().getExtras();
        if(extras != null)
        {
            // Missing extras keep both values at 0, which means the easiest board and the first
            // style.
            this.typeDifficult = extras.getInt(TYPE_DIFFICULT_TAG, 0);
            this.numStyle = extras.getInt(TYPE_STYLE_TAG, 0);
        }

        //Init difficult data
        if(this.typeDifficult == 0)
        {
            // Each level fixes the mine count and the side of a square board: 3 mines on 5x5, 10
            // on 8x8, 20 on 10x10, and 80 on 15x15 for any other index. These always overwrite the
            // field defaults.
            this.totalMines = 3;
            this.numRows = 5;
        }
        else if(this.typeDifficult == 1)
        {
            this.totalMines = 10;
            this.numRows = 8;
        }
        else if(this.typeDifficult == 2)
        {
            this.totalMines = 20;
            this.numRows = 10;
        }
        else
        {
            this.totalMines = 80;
            this.numRows = 15;
        }

        //Set pointers
        this.boardLinearLayout = this.findViewById(R.id.boardLinearLayout);
        this.numMinesTextView = this.findViewById(R.id.numMinesTextView);
        this.chronometerTextView = this.findViewById(R.id.chronometerTextView);

        // Container that receives the banner ad view when one is added below.
        this.smartBannerAdLinear = this.findViewById(R.id.ll_game_ads);

        //Init user data
        this.saveHelper = new SaveHelper(this.context);

        this.mathUtils = new MathUtils();
        this.colorUtils = new ColorUtils(this.context);
        // DrawUtils supplies the screen measurements that initBoardData uses to size cells.
        this.drawUtils = new DrawUtils(this, this.context);

        //Init process dialog
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");

        //Timer Init
        this.timer = new Timer();

        //Ads Init
        this.privacityHelper = new PrivacityHelper(this.context);

        ////Take before date
        long before = this.saveHelper.getLastTimeBanner();

        // A stored value of -1 is treated as no earlier banner, so the first game records the
        // current time in seconds and tries to add a banner.
        if(before == -1)
        {
            //Init last time banner if first game
            long now = System.currentTimeMillis()/1000;
            this.saveHelper.setLastTimeBanner(now);

            //show
            AdView smartAdView = this.privacityHelper.getSimpleSmartBanner(this);
            // getSimpleSmartBanner may return null, in which case nothing is added to the
            // container.
            if(smartAdView != null)
            {
                this.smartBannerAdLinear.addView(smartAdView);
            }
        }
        else
        {
            //Take now date
            long now = System.currentTimeMillis()/1000;

            // Banners are throttled to one per 30 seconds. With a last time of 1000 and now 1025
            // the difference is 25, so no banner is added. The stored time only moves forward when
            // a banner is attempted.
            if(now - before > 30)
            {
                //Init last time banner if more than 30 seconds
                this.saveHelper.setLastTimeBanner(now);

                //show
                AdView smartAdView = this.privacityHelper.getSimpleSmartBanner(this);
                if(smartAdView != null)
                {
                    this.smartBannerAdLinear.addView(smartAdView);
                }
            }
        }

        //Init game
        this.startGame();
    }

    /**
     * Shows the loading dialog, then generates and draws a fresh board. The task's constructor
     * runs here on the UI thread, so the old views are cleared before any background work starts.
     */
    void startGame()
    {
        this.progressDialog.show();
        DrawBoardFixedTask drawBoardFixedTask = new DrawBoardFixedTask();
        drawBoardFixedTask.execute();
    }

    /**
     * Builds the mine grid in doInBackground, then draws it and restarts the clock in
     * onPostExecute. That method runs on the UI thread after the grid fields have been set.
     */
    class DrawBoardFixedTask extends AsyncTask<Void, Void, Boolean>
    {
        private DrawBoardFixedTask()
        {
            // Cleared on the UI thread before the new board exists, so taps are accepted once it
            // is drawn.
            finishedGame = false;

            //Remove all board
            boardLinearLayout.removeAllViews();
        }

        @Override
        protected Boolean doInBackground(Void... voids)
        {
            // The grid is built in three passes: every cell set to waterValue, then totalMines
            // cells set to bombValue at random, then neighbour counts filled in by
            // setValuesNearBomb. Any exception is swallowed and the task still returns true, so
            // onPostExecute always draws whatever board holds.
            try
            {
                //Init normal data
                totalNumCells = numRows*numRows;
                totalCellsWithOutBomb = totalNumCells - totalMines;
                // The reveal counter restarts so that checkIfFinishGame counts only cells of this
                // board.
                numCellsViewed = 0;

                //First, init the board with waterValue
                possibleMines = 0;
                board = mathUtils.getArrayIntWithDefaultValue(numRows, waterValue);

                //Second, init the mines randomly
                board = mathUtils.setValueRandomlyToArrayInt(board, bombValue, totalMines);

                //Third, fill with near bombs values
                board = mathUtils.setValuesNearBomb(board);
            }
            catch (Exception e)
            {
            }

            return true;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
        }

        @Override
        protected void onPostExecute(Boolean error)
        {
            //Draw the board fixed
            initBoardData(numRows);

            //Init mines left and cronometer
            time = 0;
            // The mine counter shows totalMines and is not changed by flagging.
            numMinesTextView.setText(Integer.toString(totalMines));
            chronometerTextView.setText("  " + 0 + " s");
            // Cancels the previous Timer, including the unscheduled one created in onCreate,
            // before scheduling a new one, so only one clock ticks at a time.
            destroyTime();
            timer = new Timer();
            // Fires every 100 ms after a 100 ms delay on the Timer's own thread. The update is
            // posted to the UI thread because the TextView must be changed there. After 15 ticks
            // time is 1500 and the text reads "  1.5 s".
            timer.scheduleAtFixedRate(new TimerTask()
            {
                @Override
                public void run()
                {
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            time += 100;
                            chronometerTextView.setText("  " + time/1000.0 + " s");
                        }
                    });
                }
            }, 100, 100);

            // Dismissed only after the views and the timer are in place.
            progressDialog.dismiss();
        }
    }

    /**
     * Builds numCell rows of numCell cell layouts, each holding one TextView at child 0. The row
     * index equals the child index in boardLinearLayout and the column index equals the child
     * index within its row, which getCellViewFromBoard relies on.
     */
    void initBoardData(int numCell)
    {
        LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0);

        int layoutWidth = this.drawUtils.getProportionalWidthDivision(numCell,0);
        int layoutPixels = this.drawUtils.getProportionalWidthDivision(numCell, layoutWidth);
        int limitHeight = this.drawUtils.getProportionalHeightDivision(numCell, 0.3F * this.drawUtils.getDeviceHeight());
        // Cells are square. Their side is the smaller of a width-based size and a height-based
        // size computed over 30% of the device height, both from DrawUtils.
        LinearLayout.LayoutParams cellLayoutParams = new LinearLayout.LayoutParams(Math.min(layoutPixels, limitHeight), Math.min(layoutPixels, limitHeight), 0);

        for (int i = 0; i < numCell; i++)
        {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setLayoutParams(rowLayoutParams);

            for (int j = 0; j < numCell; j++)
            {
                LinearLayout cellLinearLayout = new LinearLayout(this);
                cellLinearLayout.setLayoutParams(cellLayoutParams);
                // The tags carry cell state. rowId and viewId give the grid position, selected
                // becomes 1 once the cell is tapped, and flag is 1 while the cell is flagged. The
                // "row-col" string tag is set but not read in this class.
                cellLinearLayout.setTag(R.id.rowId, i);
                cellLinearLayout.setTag(R.id.viewId, j);
                cellLinearLayout.setTag(R.id.selected, 0);
                cellLinearLayout.setTag(R.id.flag, 0);
                cellLinearLayout.setTag(i + "-" + j);
                cellLinearLayout.setGravity(Gravity.CENTER);

                TextView line = new TextView(this);
                line.setLayoutParams(textLayoutParams);
                line.setGravity(Gravity.CENTER);

                // Called while selected is still 0, so the default look for the style is always
                // applied here.
                setDefaultAspect(cellLinearLayout, line);

                cellLinearLayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View cellView)
                    {
                        // Taps after a win or loss do nothing. The grid value is read from board
                        // at tap time, so a later reset of board is picked up.
                        if(!finishedGame)
                        {
                            TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                            int row = (int) cellView.getTag(R.id.rowId);
                            int col = (int) cellView.getTag(R.id.viewId);
                            setButtonTouchedAspect(cellView, line, board.get(row).get(col), row, col);
                        }
                    }
                });

                cellLinearLayout.setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View cellView)
                    {
                        // A long press toggles the flag and returns true, which consumes the event
                        // so no click follows. The click handler never reads the flag tag, so a
                        // flagged cell is still revealed when tapped.
                        setWarningMine(cellView);
                        return true;
                    }
                });

                cellLinearLayout.addView(line);
                linearLayout.addView(cellLinearLayout);
            }

            this.boardLinearLayout.addView(linearLayout);
        }
    }

    /**
     * Applies the unrevealed look for the current style; style 2 also adds 10 px of top padding to
     * the text. Cells already tapped (selected is 1) are left unchanged.
     */
    void setDefaultAspect(View cellView, TextView line)
    {
        if(cellView != null)
        {
            if(!(((int) cellView.getTag(R.id.selected) == 1)))
            {
                if(numStyle == 0)
                {
                    cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style0));
                    line.setTextColor(this.colorUtils.getTextButtonColorStyle0UIColor());
                }
                else if(numStyle == 1)
                {
                    cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style1));
                    line.setTextColor(this.colorUtils.getTextButtonColorStyle1UIColor());
                }
                else if(numStyle == 2)
                {
                    cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style2));
                    line.setTextColor(this.colorUtils.getTextButtonColorStyle2UIColor());
                    line.setPadding(0, 10, 0, 0);
                }
            }
        }
    }

    /**
     * Toggles the flag tag between 0 and 1 and swaps between the default and flag drawables of the
     * current style. Cells already tapped are ignored.
     */
    void setWarningMine(View cellView)
    {
        if(cellView != null)
        {
            if(!(((int) cellView.getTag(R.id.selected) == 1)))
            {
                if(numStyle == 0)
                {
                    if((int) cellView.getTag(R.id.flag) == 1)
                    {
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style0));
                        cellView.setTag(R.id.flag, 0);
                    }
                    else
                    {
                        cellView.setTag(R.id.flag, 1);
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_flag_style0));
                    }
                }
                else if(numStyle == 1)
                {
                    if((int) cellView.getTag(R.id.flag) == 1)
                    {
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style1));
                        cellView.setTag(R.id.flag, 0);
                    }
                    else
                    {
                        cellView.setTag(R.id.flag, 1);
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_flag_style1));
                    }
                }
                else if(numStyle == 2)
                {
                    if((int) cellView.getTag(R.id.flag) == 1)
                    {
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_default_style2));
                        cellView.setTag(R.id.flag, 0);
                    }
                    else
                    {
                        cellView.setTag(R.id.flag, 1);
                        cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_flag_style2));
                    }
                }
            }
        }
    }

    /**
     * Replaces the background with the mine drawable of the current style. Other style values
     * leave the background unchanged.
     */
    void setMineImage(View cellView)
    {
        if(numStyle == 0)
        {
            cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_mine_style0));
        }
        else if(numStyle == 1)
        {
            cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_mine_style1));
        }
        else if(numStyle == 2)
        {
            cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_mine_style2));
        }
    }

    /**
     * Visits every grid position, using board.size() for both loops because the grid is square,
     * and draws a mine wherever bombValue is stored. Flooded cells hold doneValue, so they never
     * match.
     */
    void showAllMines()
    {
        for(int i=0; i<board.size(); i++)
        {
            for(int j=0; j<board.size(); j++)
            {
                if(board.get(i).get(j) == this.bombValue)
                {
                    View cellView = this.getCellViewFromBoard(i, j);
                    setMineImage(cellView);
                }
            }
        }
    }

    /**
     * Reveals one mine-free cell: it counts the cell toward the win, disables it so its listeners
     * stop firing, and prints its neighbour count unless the value is water or done. Each cell
     * must reach this method once only, because checkIfFinishGame tests for exact equality.
     */
    void setWaterAspectValue(View cellView, TextView line, int value)
    {
        this.addCellViewed();
        cellView.setEnabled(false);

        //Set the value
        if(value != this.waterValue && value != this.doneValue)
        {
            line.setText(Integer.toString(value));
        }

        //Set the aspect
        if(this.numStyle == 0)
        {
            // Style 0 uses a flat colour; the other styles use drawables.
            cellView.setBackgroundColor(this.colorUtils.getColorResource(this.context, R.color.waterButtonColorStyle0));
        }
        else if(this.numStyle == 1)
        {
            cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_water_style1));
        }
        else if(this.numStyle == 2)
        {
            cellView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.cell_format_water_style2));
        }
    }

    /**
     * Handles a tap. The cell is marked selected first, so repeated taps are ignored. A mine then
     * ends the game, an empty cell starts a flood, and a numbered cell is revealed alone. The win
     * check runs only after a mine-free reveal.
     */
    void setButtonTouchedAspect(View cellView, TextView line, int value, int row, int col)
    {
        if(cellView != null)
        {
            if(!((int) cellView.getTag(R.id.selected) == 1))
            {
                cellView.setTag(R.id.selected, 1);

                if(value == this.bombValue)
                {
                    this.gameOver();
                }
                else
                {
                    if(value == this.waterValue)
                    {
                        this.searchAllWaterNear(row, col);
                    }
                    else
                    {
                        this.setWaterAspectValue(cellView, line, value);
                    }

                    this.checkIfFinishGame();
                }
            }
        }
    }

    /**
     * Maps grid coordinates to a cell view through the child order set up in initBoardData.
     */
    View getCellViewFromBoard(int row, int col)
    {
        LinearLayout currRow = (LinearLayout) this.boardLinearLayout.getChildAt(row);
        return currRow.getChildAt(col);
    }

    /**
     * Flood fill from a water cell. The cell is revealed and rewritten to doneValue in board,
     * which stops it from being visited again. Then each of the eight neighbours is checked: water
     * neighbours recurse, numbered neighbours are revealed without recursing, and bombs and done
     * cells are skipped. Tapping a water cell next to a 1 reveals the 1, and the flood stops there
     * in that direction.
     */
    void searchAllWaterNear(int row, int col)
    {
        View cellView;

        // Guards the reveal so a cell already rewritten to doneValue is not counted twice.
        if(this.board.get(row).get(col) == this.waterValue)
        {
            //Set the aspect
            cellView = this.getCellViewFromBoard(row, col);
            TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
            this.setWaterAspectValue(cellView, line, this.waterValue);

            this.board.get(row).set(col, doneValue);
        }

        //Check above
        if(row > 0 && this.board.get(row-1).get(col) == this.waterValue)
        {
            this.searchAllWaterNear(row - 1, col);
        }
        else if(row > 0 && this.board.get(row-1).get(col) != this.bombValue && this.board.get(row-1).get(col) != this.doneValue)
        {
            // For numbered cells the disabled state serves as the already-revealed marker, because
            // their grid value is never changed to doneValue.
            cellView = this.getCellViewFromBoard(row - 1, col);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row-1).get(col));
            }
        }

        //Check bellow
        if(row < this.board.size() - 1 && this.board.get(row+ 1).get(col) == this.waterValue)
        {
            this.searchAllWaterNear(row + 1, col);
        }
        else if(row < this.board.size() - 1 && this.board.get(row + 1).get(col) != this.bombValue && this.board.get(row + 1).get(col) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row + 1, col);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row+1).get(col));
            }
        }

        //Check left
        if(col > 0 && this.board.get(row).get(col - 1) == this.waterValue)
        {
            this.searchAllWaterNear(row, col - 1);
        }
        else if(col > 0 && this.board.get(row).get(col - 1) != this.bombValue && this.board.get(row).get(col - 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row, col - 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row).get(col - 1));
            }
        }

        //Check right
        if(col < this.board.size() - 1 && this.board.get(row).get(col + 1) == this.waterValue)
        {
            this.searchAllWaterNear(row, col + 1);
        }
        else if(col < this.board.size() - 1 && this.board.get(row).get(col + 1) != this.bombValue && this.board.get(row).get(col + 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row, col + 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row).get(col + 1));
            }
        }

        //Check upper left
        if(row > 0 && col > 0 && this.board.get(row-1).get(col - 1) == this.waterValue)
        {
            // The diagonals follow the same two branches, so the flood also spreads through
            // corners.
            this.searchAllWaterNear(row - 1, col - 1);
        }
        else if(row > 0 && col > 0 && this.board.get(row-1).get(col - 1) != this.bombValue && this.board.get(row-1).get(col - 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row - 1, col - 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row-1).get(col - 1));
            }
        }

        //Check lower left
        if(row < this.board.size() - 1 && col > 0 && this.board.get(row + 1).get(col - 1) == this.waterValue)
        {
            this.searchAllWaterNear(row + 1, col - 1);
        }
        else if(row < this.board.size() - 1 && col > 0 && this.board.get(row + 1).get(col - 1) != this.bombValue && this.board.get(row + 1).get(col - 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row + 1, col - 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row + 1).get(col - 1));
            }
        }

        //Check upper right
        if(row > 0 && col < this.board.size() - 1 && this.board.get(row-1).get(col + 1) == this.waterValue)
        {
            this.searchAllWaterNear(row - 1, col + 1);
        }
        else if(row > 0 && col < this.board.size() - 1 && this.board.get(row-1).get(col + 1) != this.bombValue && this.board.get(row-1).get(col + 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row - 1, col + 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row-1).get(col + 1));
            }
        }

        //Check lower right
        if(row < this.board.size() - 1 && col < this.board.size() - 1 && this.board.get(row + 1).get(col + 1) == this.waterValue)
        {
            this.searchAllWaterNear(row + 1, col + 1);
        }
        else if(row < this.board.size() - 1 && col < this.board.size() - 1 && this.board.get(row + 1).get(col+1) != this.bombValue && this.board.get(row + 1).get(col + 1) != this.doneValue)
        {
            cellView = this.getCellViewFromBoard(row + 1, col + 1);
            if(cellView.isEnabled())
            {
                cellView.setEnabled(false);

                TextView line = (TextView) ((ViewGroup) cellView).getChildAt(0);
                this.setWaterAspectValue(cellView, line, this.board.get(row + 1).get(col + 1));
            }
        }


    }

    /**
     * Called once per revealed cell by setWaterAspectValue.
     */
    void addCellViewed()
    {
        this.numCellsViewed++;
    }

    /**
     * e.g. a 10x10 board with 20 mines needs exactly 80 reveals before gameWin runs.
     */
    void checkIfFinishGame()
    {
        if(this.numCellsViewed == this.totalCellsWithOutBomb)
        {
            this.gameWin();
        }
    }

    /**
     * Loss path: stops the clock, shows every mine, blocks further taps, records one more finished
     * game through SaveHelper, and shows the end dialog with the mine message.
     */
    void gameOver()
    {
        this.destroyTime();
        this.showAllMines();
        this.finishedGame = true;

        this.saveHelper.set1MoreGameEnd();

        this.newFragment = FinishGameDialogFragment.newInstance(getString(R.string.game_end), getString(R.string.mine));
        this.newFragment.show(getSupportFragmentManager(), "FinishGameDialogFragment");
    }

    /**
     * Same sequence as gameOver, but with the win texts.
     */
    void gameWin()
    {
        this.destroyTime();
        this.showAllMines();
        this.finishedGame = true;

        this.saveHelper.set1MoreGameEnd();

        this.newFragment = FinishGameDialogFragment.newInstance(getString(R.string.win), getString(R.string.congratulations));
        this.newFragment.show(getSupportFragmentManager(), "FinishGameDialogFragment");
    }

    /**
     * Can be called repeatedly, because after the first call the null check skips the body.
     */
    void destroyTime()
    {
        if(this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Stops the timer so that its tasks stop posting clock updates once the activity is
        // destroyed.
        this.destroyTime();
    }

}
