/*
 * Robolectric tests of play on the game screen, from building a board in each difficulty and style
 * to flood opening, flags, losing, winning and the end dialog. Each test starts the app through
 * AppDriver and checks the board values, the cell views and the counters on GameActivity. Helpers
 * find cells by value, read a cell's colour and text, and confirm the shared end state of timer,
 * mine colours, dialog text and the ads counter.
 */
package com.taldeno.minesweeperwear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * A cell's background is either a ColorDrawable or a GradientDrawable; any other type throws
     * ClassCastException here.
     */
    private static int colorOf(View cell) {
        Drawable background = cell.getBackground();
        if (background instanceof ColorDrawable) {
            return ((ColorDrawable) background).getColor();
        }
        return ((GradientDrawable) background).getColor().getDefaultColor();
    }

    /**
     * A cell is a ViewGroup whose first child is the TextView holding its number.
     */
    private static TextView text(View cell) {
        return (TextView) ((ViewGroup) cell).getChildAt(0);
    }

    // the cells of the board holding the value, as {row, col}
    private static List<int[]> cells(ArrayList<ArrayList<Integer>> board, int value) {
        List<int[]> cells = new ArrayList<>();
        for (int row = 0; row < board.size(); row++) {
            // The column bound also uses board.size(), which works because every board is square.
            for (int col = 0; col < board.size(); col++) {
                // The board holds Integer, so comparing with an int unboxes and compares numbers,
                // not object identity.
                if (board.get(row).get(col) == value) {
                    cells.add(new int[]{row, col});
                }
            }
        }
        return cells;
    }

    private static List<int[]> safeCells(GameActivity game) {
        List<int[]> safe = new ArrayList<>();
        // Every value below bombValue counts as safe, so this collects water and numbered cells,
        // provided bombValue is greater than any count a cell can hold.
        for (int value = 0; value < game.bombValue; value++) {
            safe.addAll(cells(game.board, value));
        }
        return safe;
    }

    /**
     * Copying each row keeps the values as dealt, even if the game later changes or replaces its
     * board.
     */
    private static ArrayList<ArrayList<Integer>> copy(GameActivity game) {
        ArrayList<ArrayList<Integer>> board = new ArrayList<>();
        for (ArrayList<Integer> row : game.board) {
            board.add(new ArrayList<>(row));
        }
        return board;
    }

    private static View cell(GameActivity game, int[] cell) {
        return game.getCellViewFromBoard(cell[0], cell[1]);
    }

    private static AlertDialog endDialog(GameActivity game) {
        // Null means no dialog with this tag exists yet, i.e. the game has not ended; the tag must
        // match the one GameActivity uses when it shows FinishGameDialogFragment.
        DialogFragment fragment = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("FinishGameDialogFragment");
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static void assertEnded(GameActivity game, int titleId, int messageId, int mineColorId) {
        assertNull(game.timer);
        for (int[] mine : cells(game.board, game.bombValue)) {
            assertEquals(game.getColor(mineColorId), colorOf(cell(game, mine)));
        }
        AlertDialog dialog = endDialog(game);
        assertTrue(dialog.isShowing());
        assertEquals(game.getString(titleId), shadowOf(dialog).getTitle().toString());
        assertEquals(game.getString(messageId), shadowOf(dialog).getMessage().toString());
        // One finished game adds one to the count toward the next interstitial.
        assertEquals(1, new SaveHelper(game).getActualTotalNumToShowAds());
    }

    // job 3
    @Test
    public void eachDifficultyButtonBuildsItsBoardInItsStyle() {
        int[] difficultyButtons = {R.id.easyButton, R.id.normalButton, R.id.difficultButton, R.id.extremeButton};
        // Style follows difficulty % 3, so extreme (index 3) uses style 0, which matches
        // style0Button here.
        int[] styleButtons = {R.id.style0Button, R.id.style1Button, R.id.style2Button, R.id.style0Button};
        int[] sizes = {5, 8, 10, 15};
        int[] mines = {3, 10, 20, 80};
        int[][] styleColors = {
                {R.color.defaultButtonColorStyle0, R.color.textButtonColorStyle0},
                {R.color.defaultButtonColorStyle1, R.color.textButtonColorStyle1},
                {R.color.defaultButtonColorStyle2, R.color.textButtonColorStyle2}};
        for (int difficulty = 0; difficulty < 4; difficulty++) {
            GameActivity game = AppDriver.play(styleButtons[difficulty], difficultyButtons[difficulty]);
            int size = sizes[difficulty];
            int style = difficulty % 3;
            assertFalse(game.progressDialog.isShowing());
            assertEquals(size, game.boardLinearLayout.getChildCount());
            assertEquals(size, game.board.size());
            assertEquals(mines[difficulty], cells(game.board, game.bombValue).size());
            assertEquals(Integer.toString(mines[difficulty]), game.numMinesTextView.getText().toString());
            for (int row = 0; row < size; row++) {
                for (int col = 0; col < size; col++) {
                    View cell = game.getCellViewFromBoard(row, col);
                    // A positive width shows that cells were sized for the board, not left
                    // unmeasured.
                    assertTrue(cell.getLayoutParams().width > 0);
                    assertEquals(game.getColor(styleColors[style][0]), colorOf(cell));
                    assertEquals(game.getColor(styleColors[style][1]), text(cell).getCurrentTextColor());
                    if (game.board.get(row).get(col) != game.bombValue) {
                        int around = 0;
                        // The 3x3 window is clipped at the edges: for (0,0) it scans rows 0-1 and
                        // columns 0-1. It also counts the cell itself, which adds nothing because
                        // the cell is not a mine.
                        for (int r = Math.max(0, row - 1); r <= Math.min(size - 1, row + 1); r++) {
                            for (int c = Math.max(0, col - 1); c <= Math.min(size - 1, col + 1); c++) {
                                around += game.board.get(r).get(c) == game.bombValue ? 1 : 0;
                            }
                        }
                        assertEquals(around, (int) game.board.get(row).get(col));
                    }
                }
            }
        }
        GameActivity game = AppDriver.play(R.id.style0Button, R.id.easyButton);
        // Real time must pass and the main looper must run before the chronometer's posted update
        // changes its starting text.
        AppDriver.sleep(350);
        AppDriver.idle();
        assertNotEquals("  0 s", game.chronometerTextView.getText().toString());
    }

    // job 4: a numbered cell shows its number; an empty one opens its area and the numbered border, each cell once
    @Test
    public void tapRevealsANumberOrOpensTheEmptyArea() {
        GameActivity game = AppDriver.play(R.id.style1Button, R.id.normalButton);
        ArrayList<ArrayList<Integer>> board = copy(game);
        // The normal board, with 10 mines on 64 cells, is expected to hold at least one water
        // cell; get(0) throws otherwise.
        int[] empty = cells(board, game.waterValue).get(0);

        AppDriver.tap(cell(game, empty));
        Set<String> opened = new HashSet<>();
        ArrayDeque<int[]> toOpen = new ArrayDeque<>();
        toOpen.add(empty);
        // A breadth-first flood gives the expected opened set: each cell is recorded once, keyed
        // "row-col", and only water cells enqueue their neighbours. Numbered border cells are
        // therefore opened but never spread further.
        while (!toOpen.isEmpty()) {
            int[] cell = toOpen.poll();
            if (!opened.add(cell[0] + "-" + cell[1]) || board.get(cell[0]).get(cell[1]) != game.waterValue) {
                continue;
            }
            for (int r = Math.max(0, cell[0] - 1); r <= Math.min(board.size() - 1, cell[0] + 1); r++) {
                for (int c = Math.max(0, cell[1] - 1); c <= Math.min(board.size() - 1, cell[1] + 1); c++) {
                    toOpen.add(new int[]{r, c});
                }
            }
        }
        for (int row = 0; row < board.size(); row++) {
            for (int col = 0; col < board.size(); col++) {
                View cell = game.getCellViewFromBoard(row, col);
                boolean isOpened = opened.contains(row + "-" + col);
                // An opened cell is disabled, so enabled means still hidden.
                assertEquals(isOpened, !cell.isEnabled());
                int value = board.get(row).get(col);
                // Opened numbered cells show their count; water cells and unopened cells show
                // empty text.
                assertEquals(isOpened && value != game.waterValue ? Integer.toString(value) : "", text(cell).getText().toString());
            }
        }
        // The counter counts each opened cell once, with no duplicates from overlapping
        // neighbourhoods.
        assertEquals(opened.size(), game.numCellsViewed);

        // Taps only the first numbered cell the flood left closed, checking that it opens alone;
        // if the flood opened every numbered cell, nothing here is checked.
        for (int value = 1; value < 9; value++) {
            for (int[] numbered : cells(board, value)) {
                if (cell(game, numbered).isEnabled()) {
                    int viewed = game.numCellsViewed;
                    AppDriver.tap(cell(game, numbered));
                    assertEquals(Integer.toString(value), text(cell(game, numbered)).getText().toString());
                    assertFalse(cell(game, numbered).isEnabled());
                    assertEquals(viewed + 1, game.numCellsViewed);
                    return;
                }
            }
        }
    }

    // job 5
    @Test
    public void longPressTogglesTheFlag() {
        GameActivity game = AppDriver.play(R.id.style2Button, R.id.easyButton);
        View cell = game.getCellViewFromBoard(0, 0);
        // The first long press turns the cell to the flag colour, and the second restores the
        // default colour.
        AppDriver.longPress(cell);
        assertEquals(game.getColor(R.color.flagButtonColorStyle2), colorOf(cell));
        AppDriver.longPress(cell);
        assertEquals(game.getColor(R.color.defaultButtonColorStyle2), colorOf(cell));
    }

    // job 6
    @Test
    public void tapOnAMineLosesTheGame() {
        GameActivity game = AppDriver.play(R.id.style1Button, R.id.normalButton);
        AppDriver.tap(cell(game, cells(game.board, game.bombValue).get(0)));
        assertEnded(game, R.string.game_end, R.string.mine, R.color.bombButtonColorStyle1);

        int[] safe = safeCells(game).get(0);
        // After a loss the board is inert: the safe cell stays enabled and no cell counts as
        // viewed, since the only tap was the mine.
        AppDriver.tap(cell(game, safe));
        assertEquals(0, game.numCellsViewed);
        assertTrue(cell(game, safe).isEnabled());
    }

    // job 7: the win comes exactly when the last safe cell is seen, floods included
    @Test
    public void seeingEverySafeCellWinsTheGame() {
        GameActivity game = AppDriver.play(R.id.style0Button, R.id.normalButton);
        List<int[]> safe = safeCells(game);
        for (int[] cell : safe) {
            // Cells already opened by an earlier flood are skipped; before each tap the dialog
            // must still be absent, so the win cannot come early.
            if (cell(game, cell).isEnabled()) {
                assertNull(endDialog(game));
                AppDriver.tap(cell(game, cell));
            }
        }
        assertEquals(game.totalCellsWithOutBomb, game.numCellsViewed);
        assertEnded(game, R.string.win, R.string.congratulations, R.color.bombButtonColorStyle0);
    }

    // job 8
    @Test
    public void endDialogPlaysAgainOrLeaves() {
        GameActivity game = AppDriver.play(R.id.style0Button, R.id.easyButton);
        // Keeping the old board reference lets assertNotSame prove that play again builds a new
        // board object.
        ArrayList<ArrayList<Integer>> board = game.board;
        AppDriver.tap(cell(game, cells(game.board, game.bombValue).get(0)));

        AppDriver.tap(endDialog(game).getButton(AlertDialog.BUTTON_POSITIVE));
        AppDriver.waitForBoard(game);
        assertNotSame(board, game.board);
        assertFalse(game.finishedGame);
        // Play again resets the chronometer to its starting text and clears finishedGame.
        assertEquals("  0 s", game.chronometerTextView.getText().toString());
        AppDriver.tap(cell(game, safeCells(game).get(0)));
        assertTrue(game.numCellsViewed > 0);

        AppDriver.tap(cell(game, cells(game.board, game.bombValue).get(0)));
        // The negative button finishes the game activity.
        AppDriver.tap(endDialog(game).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(game.isFinishing());
    }
}
