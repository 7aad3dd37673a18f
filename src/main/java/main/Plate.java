/*
 * Holds the hexagonal game board and enforces the placement rules for numbered moves. The
 * constructor lays the cells out from Const.matrixs with pixel positions and marks the indexes in
 * Const.fixCells. It then shares the cell array with DiamondLogic, which setNumber consults after
 * each accepted move. A number may go only on an empty cell with at least two filled neighbours,
 * none of which holds that number. check, getPosibleNumbers and getPossibleCells each test a
 * variant of this rule, and getWinPlayer scores the finished board.
 */
package main;

import lanroza.DiamondLogic;

import java.awt.Point;
import java.util.ArrayList;

public class Plate
{
	/**
	 * Indexed by cell number; the constructor fills only the indexes that appear in Const.matrixs.
	 */
	private HexCell[]  cells     = new HexCell[Const.cellsSize]; 
	/**
	 * Pixel position of each cell, indexed like cells.
	 */
	private Point[]    locations = new Point[Const.cellsSize]; 
	private DiamondLogic diamondLogic;


    //**********************************************************
     //  コンストラクタ
    //**********************************************************
	public Plate()
	{
        // Rows are 21 pixels apart and columns 36 pixels apart, and negative entries are gaps with
        // no cell. For example, row 2, column 3 lands at margin+108, margin+42.
        for(int i=0; i<Const.matrixs.length; i++)
        {
			 int[] matrix = Const.matrixs[i] ;
			 int y = Const.canvasMargin + 21*i ;
			 for(int j=0; j<matrix.length; j++)
			 {
				 int idx = Const.matrixs[i][j];
				 if( idx >= 0 ){
					 int x = Const.canvasMargin + 36*j ;

					 // セル情報に反映
					 HexCell cell = new HexCell(idx, j, i) ;
					 for(int n : Const.fixCells)
					 {
						if( n == idx){
							cell.setFixNumber(1) ;   // 固定値
							break ;
						 }
					 }

					 cells[idx] = cell;

					 // 位置情報の記録
					 locations[idx] = new Point(x, y);
				 }
			 }
		 }
		
		 diamondLogic = new DiamondLogic(cells);
    }
    /**
     * Copies each cell and point and builds a new DiamondLogic over the copies instead of sharing
     * the source's. Every slot of the source must be non-null.
     */
    public Plate(Plate plate)
	{
		for(int i=0; i<plate.cells.length; i++){
			HexCell cloneCell = new HexCell(plate.cells[i]) ;
			this.cells[i] = cloneCell;
		}
		for(int i=0; i<plate.locations.length; i++){
			Point original = plate.locations[i] ;
			Point p = new Point(original.x, original.y);
			locations[i] = p;			
		}
	   	diamondLogic = new DiamondLogic(cells);
    }

    //**********************************************************
     //  セルに数字をセットする
    //**********************************************************
	public String setNumber(int idx, int num, int player)
	{
		// Returns check's message unchanged on rejection; otherwise it stores the move and returns
		// an empty string. A diamond found for this player flags the cell, so getNumberCount skips
		// it.
		HexCell cell = cells[idx] ;
		
		// 配置可能かチェック
		String msg = check(idx, num, player);
		if( msg.length() > 0 ){
			return msg;
		}
		
		cell.number = num;
		cell.player = player;

		// ダイヤ判定
		int dCnt = diamondLogic.countDiamond(idx, player);
		if( dCnt > 0 ){
			cell.diamondComplation = true;
		}

		return "" ;
	}

    //**********************************************************
     //  セルに数字を配置できるかチェック
    //**********************************************************
	public String check(int idx, int num, int player)
	{
		// The duplicate test returns before the count test. With neighbours 3, 5 and empty,
		// placing 4 passes with two filled neighbours, while placing 3 fails. A neighbour index of
		// -1 means there is no cell on that side.
		HexCell cell = cells[idx];

		// チェック
		// すでに数字を配置しているセルは配置できない
		if( cell.number != -1 ){
			 return "+" ;  // 配置不可は戻り値"+"とする
		}
	
		// 隣接するセルに同じ数字は配置できない
		int cnt = 0 ;
		for(int i=0; i<cell.nears.length; i++){
			int p = cell.nears[i];
			if( p != -1 ){
					if( cells[p].number != -1 ){
	       				if( cells[p].number == num ){
	      					 return "隣接マスに同じ数字が有ります";
	      				   }
						else{
	   							cnt++;
						    }
					  }
			}
		}

		// 隣接する先にすでに配置されているマスは最低でも２つ無いといけない
		if( cnt < 2 ){
		    return "隣接する２マスが埋まっていないと打てません";
		}

		return "" ;
	}

    //**********************************************************
    /** 勝者の決定
     * @return 勝者のプレーヤ番号、0は引き分け
     */
    //**********************************************************
	public int getWinPlayer()
	{
		// セルに書き込まれている数字のリスト
		int[] nums = {6,5,4,3,2,1}; 
		// The first number, counting down from 6, where the two counts differ decides the result;
		// equal counts throughout give 0.
		for(int num : nums){
			 int p1 = getNumberCount(Const.guestPlayer, num);
			 int p2 = getNumberCount(Const.computerPlayer, num);
			 if( p1 > p2 ){
			 	  return Const.computerPlayer;
			 }
			 else if( p1 < p2 ){
				  return Const.guestPlayer;       // 勝者
			 }
			}
		return 0;   // 引き分け
	}


    //**********************************************************
     //  数字を配置できるセルが残っていないか判定する
    //**********************************************************
	public boolean judgeNoSide()
	{
		// True only when no empty cell has a usable number left.
		for(int i=0; i<cells.length; i++)
		{
			HexCell cell = cells[i] ;
			if( cell.number < 0 ){
				 ArrayList<Integer> list = getPosibleNumbers(cell);
				 if( list != null && list.size() != 0 ){
				   	return false;
				}
			}
		}

		return true;
	}

    //**********************************************************
     //  プレーヤが指定したセルが配置可能か判定する
    //**********************************************************
	public int isPossibleCell(int idx)
	{
		HexCell cell = cells[idx] ;
		// すでに数字が配置されている場合は -1
		 if( cell.number > 0 ){
			 return -1 ;
		 }

		// セルに配置可能な数字のリストアップ
		ArrayList<Integer> list = getPosibleNumbers(cell);
		// Null means fewer than two filled neighbours; an empty list means the neighbours already
		// use all five numbers.
		if( list == null ){
			return -1 ;
		}
		if( list.size() == 0 ){
			return -2 ;
		}

		return 1;
	}

    //**********************************************************
     //  セルに置くことができる数字のリスト
    //**********************************************************
	public ArrayList<Integer> getPosibleNumbers(HexCell cell)
	{
		// Removes each neighbour's number from the candidates 1 to 5. An empty neighbour's -1 is
		// not in the list, so nothing is removed for it. Neighbours 2, 4 and empty leave [1, 3,
		// 5].
		@SuppressWarnings("serial")
		ArrayList<Integer> list = new ArrayList<Integer>() {
			{
				add( 1 );
				add( 2 );
				add( 3 );
				add( 4 );
				add( 5 );
			}
		};

		// 選択したセルの隣接するセルをサーチする
		int settedCnt = 0 ;
		int[] nears = cell.nears;

		for(int i=0; i<nears.length; i++)
		{
			if( nears[i] >= 0 ){
			   HexCell near = cells[nears[i]];

				// 隣接するセルを検索し使用されている数字を取り除く
				int p = list.indexOf(near.number);
				if( p >= 0 ){
					list.remove(p);
				}

				if( near.number > 0 ){
					settedCnt++ ;
				}
			}
		 }

		// 2つ以上埋まっていないと打たせない
		 if( settedCnt < 2 ){
			  return null;
		 }

		return list;
	}

    //**********************************************************
     //  配置可能なセルリスト
    //**********************************************************
	public ArrayList<Integer> getPossibleCells()
	{
		ArrayList<Integer> list = new ArrayList<Integer>();

		// Repeats the getPosibleNumbers test inline, but counts a neighbour holding 0 or more as
		// filled.
		for(int i=0; i<cells.length; i++)
		{
       		HexCell cell = cells[i];

			if( cell.number < 0 ){					// 未記入の場合
				int[] nears = cell.nears;

    			@SuppressWarnings("serial")
				ArrayList<Integer> list2 = new ArrayList<Integer>() {
    					{
    						add( 1 );
    						add( 2 );
    						add( 3 );
    						add( 4 );
    						add( 5 );
    					}
    				};


				// 隣接するセルを検索し使用されている数字を取り除く
				int cnt = 0 ;
				for(int idx : nears)
				{
				   if( idx >= 0 && (cells[idx].number >= 0) ){
					  cnt++;
					  int p = list2.indexOf(cells[idx].number);
					  if( p >= 0 ){
						   list2.remove(p);
					   }
				 	}
				}
                 if( cnt >= 2 && list2.size() > 0 ){
                     //配置可能
                     list.add(i);
                 }
            }
		}
		return list;
	}

    //**********************************************************
     //  プレーヤが配置したセルの数字の合計数を返す
    //**********************************************************
	public int getNumberCount(int player, int number)
	{
		// Cells flagged by a diamond are left out, so they never score.
		int cnt = 0 ;
		for(int i=0; i<cells.length; i++){
			HexCell cell = cells[i];
		    if( cell.player == player ){
		       if( cell.number == number && cell.diamondComplation == false ){
		    	      cnt++;
		          }
		     }
		}
		return cnt;
	}

    //**********************************************************
     //  getter
    //**********************************************************
	public HexCell[] getCells()
	{
		// Returns the internal array, so changing its cells changes this board.
		return cells;
	}
	public int  getCellSize()
	{
		return cells.length;
	}
	public HexCell getCell(int idx)
	{
		return cells[idx];
	}

	public Point getLocation(int idx)
	{
		return locations[idx] ;
	}

	public int  getRemaining()
	{
		// Rescans the whole board on every call.
		return getPossibleCells().size() ;
	}
}
