// Stands in for the maker's library class es.model.stm.model.StmHorarioFuncionamentoModel.
package es.model.stm.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "stm_horario_funcionamento")
public class StmHorarioFuncionamentoModel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer idHorarioFuncionamento;

    @Column(length = 100000)
    private String dsHorarioFuncionamento;

    public Integer getIdHorarioFuncionamento() {
        return idHorarioFuncionamento;
    }

    public void setIdHorarioFuncionamento(Integer idHorarioFuncionamento) {
        this.idHorarioFuncionamento = idHorarioFuncionamento;
    }

    public String getDsHorarioFuncionamento() {
        return dsHorarioFuncionamento;
    }

    public void setDsHorarioFuncionamento(String dsHorarioFuncionamento) {
        this.dsHorarioFuncionamento = dsHorarioFuncionamento;
    }
}
