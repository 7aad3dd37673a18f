/*
 * Shows the start window: the player picks or types a name, chooses a level from 1 to 4, and draws
 * lots between two hidden buttons to decide who moves first. Saved names and levels come from
 * PlayerFile, and choosing a known name fills in its level. Start saves the name and level, hides
 * this frame and runs one game in a modal GameDialog. Afterwards it either resets the lots and
 * shows the frame again or exits. Closing the window also exits the program.
 */
package main;

import common.GuiUtility;

import file.PlayerFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class NumberHive extends JFrame implements ActionListener
{
	public static void main(String args[]){
		NumberHive frame = new NumberHive(args);
		frame.setVisible(true);
        // Closing is handled by the window listener, which exits the program, instead of by a
        // default close operation.
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

    private PlayerFile playerFile;

    // コントロール
    private JComboBox<String> comboPlayer;
    private JComboBox<String> comboLevel;
    private JButton          button1;
    private JButton          button2;
    private JButton          buttonStart;

    // データ類
    private String       playerName   = "Guest";
    private int          level        = 0;
    /**
     * After resetFrame, exactly one entry is true; it marks the button that gives the guest the
     * first move.
     */
    private boolean[]    flags        = new boolean[2];
    /**
     * Stays 0 until a lot button is pressed; Start is enabled only after that, so GameDialog
     * receives guestPlayer or computerPlayer.
     */
    private int          firstPlayer  = 0;

    // 定数類
    private static final int dispW = 700 ;
    private static final int dispH = 500 ;

    //****************************************************************
     //   コンストラクタ
    //****************************************************************
    public NumberHive(String[] args)
    {
       System.out.printf("NumberHive mini Start Ver%s \n",Const.versionString);
        
        // フレームの生成
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 3, 3));
        this.setTitle(Const.programTitle + "  Ver" + Const.versionString);
        this.setSize(dispW, dispH);
        GuiUtility.setFont(Const.textFont);
        
        this.addWindowListener(new WindowAdapter() {
            @Override
             public void windowClosing(WindowEvent e) {
                 frameClose();
             }
        });

        //
        // パラメータ解析
        //
        if( args.length >= 1 ){
           // Only the first argument is used, and only to preselect the player name.
           playerName = args[0] ;
        }


        // レイアウトマネージャの作成
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBounds(40, 40, dispW, dispH);

        // プレーヤファイルポインタ
        playerFile = new PlayerFile();
        // A read or format error in the player file ends the program with status -1 before any
        // window is shown.
        if( playerFile.isError() ){
             System.exit(-1);
         }

        // ロゴ表示パネル
        JPanel panel0 = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panel0.setPreferredSize(new Dimension(660,80));
        add(panel0);
        
        JLabel labelLogo = new JLabel(new ImageIcon(Const.logoFileName));
        panel0.add(labelLogo);

        // プレーヤ名、レベルの表示用パネル
        JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel1.setPreferredSize(new Dimension(660,40));
        add(panel1);

        // プレーヤ名の表示
        JLabel label1 = new JLabel("Player;");
        label1.setForeground(Const.guidanceColor);
        panel1.add(label1);

        // プレーヤ名のコンボボックス
        comboPlayer = new JComboBox<>(playerFile.getNameList());
        comboPlayer.setPreferredSize(new Dimension(140,24));
        comboPlayer.setEditable(true);		// 編集可能
        comboPlayer.addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
                        // Names not in the file get level 1, which selects index 0; levels 1 to 4
                        // map to the four entries of comboLevel.
                        String name = (String)comboPlayer.getSelectedItem();
                        int level = playerFile.getLevel(name);
                        comboLevel.setSelectedIndex(level-1);
		    }
		});
        panel1.add(comboPlayer);

        // レベルの表示
        JLabel labelb = new JLabel("      Level;");
        labelb.setForeground(Const.guidanceColor);
        panel1.add(labelb);


        // レベルのコンボボックス
        String[] levels = { "1", "2", "3", "4"};
        comboLevel = new JComboBox<>(levels);
        comboLevel.setPreferredSize(new Dimension(60,24));
        panel1.add(comboLevel);

        // コメント表示用パネル
        JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel2.setPreferredSize(new Dimension(660,20));
        add(panel2);
        JLabel label2 = new JLabel(" 先攻／後攻くじ");
        label2.setForeground(Const.guidanceColor);
        panel2.add(label2);


        //
        // 先／後攻くじパネル
        //
        JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 20));
        panel3.setPreferredSize(new Dimension(660,120));
        panel3.setBorder(Const.borderEdge);
        add(panel3);

        // 先／後攻くじボタン
        button1 = new JButton("？");
        button1.setPreferredSize(new Dimension(150,50));
        button1.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 30));
        button1.setForeground(Color.PINK);
        button1.addActionListener(this);
        panel3.add(button1);

        button2 = new JButton("？");
        button2.setPreferredSize(new Dimension(150,50));
        button2.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 30));
        button2.setForeground(Color.PINK);
        button2.addActionListener(this);
        panel3.add(button2);

        JPanel panelFiller = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panelFiller.setPreferredSize(new Dimension(660,100));
        add(panelFiller);
        
        // パネルbottom
        JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel4.setPreferredSize(new Dimension(660,50));
        add(panel4);
        
        // スタートボタン
        buttonStart = new JButton("Start");
        buttonStart.setPreferredSize(new Dimension(100,30));
        buttonStart.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 16));
        buttonStart.setForeground(Color.BLUE);
        buttonStart.setEnabled(false);
        buttonStart.addActionListener(this);
        panel4.add(buttonStart);

        // データ初期化
        comboPlayer.setSelectedItem(playerName);

        // フレームをリセットする
        resetFrame();
        button1.setEnabled(true);
        button2.setEnabled(true);
    }


    //****************************************************************
     //   アクションリスナ
    //****************************************************************
     @Override
     public void actionPerformed( ActionEvent e )
     {
             Object obj = e.getSource() ;

             // Each lot button reveals its own flag: true gives the guest the first move, and the
             // label shows which side the guest got. After one pick, both lot buttons lock and
             // Start unlocks.
             if( obj == button1 ){
                firstPlayer = (flags[0])?Const.guestPlayer:Const.computerPlayer ;
                button1.setText((flags[0])?"先攻":"後攻");
                button1.setEnabled(false);
                button2.setEnabled(false);
                buttonStart.setEnabled(true);
             }
             else if( obj == button2){
                firstPlayer = (flags[1])?Const.guestPlayer:Const.computerPlayer ;
                button2.setText((flags[1])?"先攻":"後攻");
                button1.setEnabled(false);
                button2.setEnabled(false);
                buttonStart.setEnabled(true);
             }
             else if( obj == buttonStart){       // start button
                // A blank or whitespace-only name becomes Guest; the level is the combo index plus
                // 1, so 1 to 4.
                String name = (String)comboPlayer.getSelectedItem();
                name = name.trim();
                if( name.length() == 0 ){
                       name = "Guest";
                }
                level = comboLevel.getSelectedIndex() + 1;

                // プレーヤファイルにプレーヤ情報を保存
                playerFile.setPlayerInfo(name, level);
                // Writes the file only if the name is new or its level has changed.
                playerFile.savePlayerInfo();

                this.setVisible(false);
                GameDialog gameDialog = new GameDialog(this, name, level, firstPlayer);
                // The dialog is modal, so this call blocks until the game dialog hides itself at
                // the end of a game.
                gameDialog.setVisible(true);

                //  継続しない場合はアプリを終了させる
                if( gameDialog.isGameContinue() ){
          	         resetFrame();
                     this.setVisible(true);
                 }
                 else{
                     frameClose();
                  }
             }
     }

    //**********************************************************
     //  フレームをリセットする
    //**********************************************************
     private void resetFrame()
     {
               // くじをリセット        
               int n = RandomNumber.getNumber(2);
               if( n == 0 ){
                   flags[0] = true;
                   flags[1] = false;
               }
               else{
                   flags[0] = false;
                   flags[1] = true;
               }

               button1.setText("？");
               button2.setText("？");
               button1.setEnabled(true);
               button2.setEnabled(true);

               buttonStart.setEnabled(false);
     }
        


    //****************************************************************
     //   フレームをクローズする 
    //****************************************************************
     private void frameClose()
     {
             // Exits with status 0; player data is saved only when Start is pressed.
             System.exit( 0 );
     }       
}
