/*
 * Draws the canvas result screen over a background image and turns key and touch input into
 * changes of app state. keyPressed only stores a game action and repaints; paint both draws and
 * acts on that action, moving focus between the entry field and the search button, moving the
 * result cursor, opening wordBox or starting a SearchThread. Every value shown or changed lives in
 * the shared EbruliSozluknet instance, and the pointer bands match the text rows that paint draws.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ResultCanvas extends Canvas {

    /**
     * Last game action. paint acts on it and resets FIRE, DOWN and UP to 0, so a later repaint
     * repeats none of them; LEFT and RIGHT stay so their frame is drawn again.
     */
    private int keyAction;
    /**
     * Holds no state of its own beyond keyAction; every value drawn comes from this object.
     */
    private final EbruliSozluknet app;

    public ResultCanvas(EbruliSozluknet app) {
        this.app = app;
        this.keyAction = 0;
    }

    // Klavye girişini dinliyoruz.
    protected final void keyPressed(int keyCode) {
        // Keys without a game action give 0, which matches no case in paint, so the repaint only
        // redraws.
        keyAction = getGameAction(keyCode);
        repaint();
    }

    // Sunucudan dönen bilgiler doğrultusunda
    // seçim, kelime anlamı yada yeniden sorgulama yapılabilecek.
    protected final void pointerPressed(int x, int y) {
        // Taps are ignored on the small layout, whose coordinates differ.
        if (app.largeScreen == true) {
            // Cleared first so a LEFT or RIGHT outline left from a key press is not drawn again
            // after a tap.
            keyAction = 0;
            // Bands use strict bounds, so a tap at exactly y = 110 or y = 130 falls into no band
            // and only repaints.
            if (y > 80 && y < 110) {
                if (x > 10 && x < 186) {
                    app.searchMode = false;
                    Display.getDisplay(app).setCurrent(app.wordBox);
                } else if (x > 190 && x < 235) {
                    // Sets the same state that RIGHT and then FIRE would, so paint starts the
                    // search.
                    app.searchMode = true;
                    keyAction = FIRE;
                    repaint();
                }
            } else if (y > 110 && y < 130) {
                // Each 20 px band below selects one row, and rows past resultCount are ignored; y
                // = 145 selects index 2 only when resultCount is at least 2.
                app.selectedIndex = 1;
            } else if (y > 130 && y < 150) {
                if (app.resultCount >= 2) {
                    app.selectedIndex = 2;
                }
            } else if (y > 150 && y < 170) {
                if (app.resultCount >= 3) {
                    app.selectedIndex = 3;
                }
            } else if (y > 170 && y < 190) {
                if (app.resultCount >= 4) {
                    app.selectedIndex = 4;
                }
            } else if (y > 190 && y < 210) {
                if (app.resultCount >= 5) {
                    app.selectedIndex = 5;
                }
            }
            repaint();
        }
    }

    public final void paint(Graphics g) {
        try {
            String backgroundPath;
            // Images load once; the large layout uses the 320 background and a 176-wide small
            // screen uses the 176 one.
            if (app.imagesNeedLoad == true) {
                // Ekran boyutuna göre uygun arka planı seçiyoruz.
                if (app.largeScreen == true) {
                    backgroundPath = "/res/em320.png";
                } else {
                    if (app.screenWidth == 176) {
                        backgroundPath = "/res/em176.png";
                    } else {
                        backgroundPath = "yok";
                    }
                }
                app.backgroundImage = Image.createImage(backgroundPath);
                app.cursorImage = Image.createImage("/res/ski.png");
                // Screens taller than 320 px get a second image drawn from y = 320 downward, under
                // the first.
                if (app.screenHeight > 320) {
                    app.largeBackgroundImage = Image.createImage("/res/em400.png");
                }
                app.imagesNeedLoad = false;
            }
            // The whole screen is filled first so areas outside the background image have the same
            // colour.
            g.setColor(41, 40, 33);
            g.setFont(Font.getDefaultFont());
            g.fillRect(0, 0, app.screenWidth, app.screenHeight);
            g.drawImage(app.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            if (app.screenHeight > 320) {
                g.drawImage(app.largeBackgroundImage, 0, 320, Graphics.TOP | Graphics.LEFT);
            }
            // On the large layout the rows at 110, 130, 150, 170 and 190 match the pointer bands,
            // so statusMessage is the row for index 1 and statusLine4 the row for index 5.
            if (app.largeScreen == true) {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM));
                g.drawString(app.currentWord, 20, 88, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusMessage, 20, 110, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine1, 20, 130, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine2, 20, 150, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine3, 20, 170, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine4, 20, 190, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                g.drawString(app.currentWord, 16, 59, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusMessage, 16, 78, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine1, 16, 90, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine2, 16, 102, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine3, 16, 115, Graphics.TOP | Graphics.LEFT);
                g.drawString(app.statusLine4, 16, 127, Graphics.TOP | Graphics.LEFT);
            }
            switch (keyAction) {
                case FIRE:
                    // Cleared before starting the thread so that later repaints cannot start a
                    // second search.
                    keyAction = 0;
                    if (app.searchMode == true) {
                        // A search starts only for a non-empty word other than the "Tıklayın."
                        // placeholder. The thread is stored in app.
                        if (app.currentWord.compareTo("") != 0 && app.currentWord.compareTo("T\u0131klay\u0131n.") != 0) {
                            app.searchThread = new SearchThread(app);
                            app.searchThread.start();
                        }
                    } else {
                        Display.getDisplay(app).setCurrent(app.wordBox);
                    }
                    break;
                case RIGHT:
                    // RIGHT and LEFT are kept in keyAction, so the focus outline is redrawn on
                    // each repaint until another action arrives.
                    app.searchMode = true;
                    if (app.largeScreen == true) {
                        g.setColor(55, 137, 239);
                        g.drawRect(190, 83, 45, 28);
                    } else {
                        g.setColor(55, 137, 239);
                        g.drawRect(139, 56, 32, 20);
                    }
                    break;
                case LEFT:
                    app.searchMode = false;
                    if (app.largeScreen == true) {
                        g.setColor(55, 137, 239);
                        g.drawRect(6, 83, 180, 27);
                    } else {
                        g.setColor(55, 137, 239);
                        g.drawRect(4, 56, 133, 20);
                    }
                    break;
                case DOWN:
                    // Stops at resultCount; with resultCount 3, DOWN moves 1 to 2 to 3 and then
                    // stays.
                    if (app.selectedIndex != app.resultCount) {
                        app.selectedIndex += 1;
                    }
                    keyAction = 0;
                    break;
                case UP:
                    if (app.selectedIndex != 1) {
                        app.selectedIndex -= 1;
                    }
                    keyAction = 0;
                    break;
            }
            g.setColor(41, 40, 33);
            // The cursor rows step by 20 px on the large layout (114, 134, ...) and by 12 px on
            // the small one (80, 92, ...). Outside 1 to 5 the cursor is drawn at 0, 0 and
            // selectedMeaning keeps its last value.
            if (app.meaningList.isEmpty() != true) {
                int selx = 0, sely = 0;
                switch (app.selectedIndex) {
                    case 1:
                        if (app.largeScreen == true) {
                            selx = 7;
                            sely = 114;
                        } else {
                            selx = 5;
                            sely = 80;
                        }
                        app.selectedMeaning = app.meaningList.firstElement().toString();
                        break;
                    case 2:
                        if (app.largeScreen == true) {
                            selx = 7;
                            sely = 134;
                        } else {
                            selx = 5;
                            sely = 92;
                        }
                        app.selectedMeaning = app.meaningList.elementAt(1).toString();
                        break;
                    case 3:
                        if (app.largeScreen == true) {
                            selx = 7;
                            sely = 154;
                        } else {
                            selx = 5;
                            sely = 104;
                        }
                        app.selectedMeaning = app.meaningList.elementAt(2).toString();
                        break;
                    case 4:
                        if (app.largeScreen == true) {
                            selx = 7;
                            sely = 174;
                        } else {
                            selx = 5;
                            sely = 116;
                        }
                        app.selectedMeaning = app.meaningList.elementAt(3).toString();
                        break;
                    case 5:
                        if (app.largeScreen == true) {
                            selx = 7;
                            sely = 194;
                        } else {
                            selx = 5;
                            sely = 128;
                        }
                        app.selectedMeaning = app.meaningList.elementAt(4).toString();
                        break;
                }
                g.drawImage(app.cursorImage, selx, sely, Graphics.TOP | Graphics.LEFT);
            }
            // An empty meaning ends paint here, leaving the area below the rows blank.
            if (app.selectedMeaning.compareTo("") == 0) {
                return;
            }
            // Meanings longer than 26 characters wrap over up to three lines, breaking after the
            // last space within the first 26, 52 and 78 characters. A 40-character meaning whose
            // last space before index 26 is at 20 draws characters 0 to 20, then 21 to the end.
            // Text after the last space within the first 78 characters is not drawn.
            int arama, arama2;
            Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
            if (app.largeScreen == true) {
                if (app.selectedMeaning.length() <= 26) {
                    g.drawString(app.selectedMeaning, 20, 215, Graphics.TOP | Graphics.LEFT);
                } else {
                    arama = app.selectedMeaning.substring(0, 26).lastIndexOf(' ');
                    // Measures the first line in the medium italic font already set; if it is
                    // wider than the screen, the small italic font is used for every line that
                    // follows.
                    arama2 = f.substringWidth(app.selectedMeaning, 0, arama + 1);
                    if (arama2 > app.screenWidth) {
                        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_SMALL));
                    }
                    g.drawString(app.selectedMeaning.substring(0, arama + 1), 20, 215, Graphics.TOP | Graphics.LEFT);
                    if (app.selectedMeaning.length() > 52) {
                        arama2 = app.selectedMeaning.substring(0, 52).lastIndexOf(' ');
                        g.drawString(app.selectedMeaning.substring(arama + 1, arama2 + 1), 20, 230, Graphics.TOP | Graphics.LEFT);
                        if (app.selectedMeaning.length() > 78) {
                            arama = app.selectedMeaning.substring(0, 78).lastIndexOf(' ');
                            g.drawString(app.selectedMeaning.substring(arama2 + 1, arama + 1), 20, 245, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString(app.selectedMeaning.substring(arama2 + 1), 20, 245, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        g.drawString(app.selectedMeaning.substring(arama + 1), 20, 230, Graphics.TOP | Graphics.LEFT);
                    }
                }
            } else {
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                if (app.selectedMeaning.length() <= 26) {
                    g.drawString(app.selectedMeaning, 10, 152, Graphics.TOP | Graphics.LEFT);
                } else {
                    arama = app.selectedMeaning.substring(0, 26).lastIndexOf(' ');
                    g.drawString(app.selectedMeaning.substring(0, arama + 1), 10, 152, Graphics.TOP | Graphics.LEFT);
                    if (app.selectedMeaning.length() > 52) {
                        arama2 = app.selectedMeaning.substring(0, 52).lastIndexOf(' ');
                        g.drawString(app.selectedMeaning.substring(arama + 1, arama2 + 1), 10, 164, Graphics.TOP | Graphics.LEFT);
                        if (app.selectedMeaning.length() > 78) {
                            arama = app.selectedMeaning.substring(0, 78).lastIndexOf(' ');
                            g.drawString(app.selectedMeaning.substring(arama2 + 1, arama + 1), 10, 176, Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawString(app.selectedMeaning.substring(arama2 + 1), 10, 176, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        g.drawString(app.selectedMeaning.substring(arama + 1), 10, 164, Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while loading or drawing ends here. Since imagesNeedLoad was not
            // cleared, a failed load is tried again on the next paint.
            app.backgroundImage = null;
            return;
        }
    }
}
